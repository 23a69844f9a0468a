package com.dravirex.viewmodel.pojo;

import com.dravirex.data.pojo.SingleSpeciality;

/**
 * One line of a speciality page. The fields and JSON keys are those of SingleSpeciality.
 */
public class SingleSpecialityPojo extends SingleSpeciality {
}
