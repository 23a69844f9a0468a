/*
 * Shows a three-column grid of languages from a view model and lets the user pick one. On Done it
 * applies that language as the app locale, then either returns a result, opens the home screen, or
 * runs a metadata sync first. The view model's loadingState drives the screen: 1 shows the
 * progress bar, 2 fills the adapter from languageList, and 3 shows a toast and finishes with
 * RESULT_CANCELED. Two intent extras, set by the companion launchers, decide what happens after
 * Done. MetaSyncDialogFragment reports back through the SyncListener callbacks, which end the
 * flow.
 */
package com.dalterix.dravirex.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.dalterix.dravirex.R
import com.dalterix.dravirex.adapter.SelectLanguageRecyclerAdapter
import com.dalterix.dravirex.databinding.ActivitySelectLanguageBinding
import com.dalterix.dravirex.sync.MetaSyncDialogFragment
import com.dalterix.dravirex.util.CoreUtil
import com.dalterix.dravirex.util.DialogUtil
import com.dalterix.dravirex.util.LocaleManager
import com.dravirex.viewmodel.ActivitySelectLanguageViewModel
import com.dravirex.viewmodel.pojo.LanguageView
import org.koin.android.viewmodel.ext.android.viewModel

class ActivitySelectLanguage : BaseLocaleActivity(), MetaSyncDialogFragment.SyncListener {

    companion object {

        /**
         * Both extras are read with a default of false, so an intent built without these keys
         * behaves as not forced and not coming from OTP verification.
         */
        private const val IS_FORCED = "is_forced"
        private const val IS_COMING_FROM_OTP_VERIFICATION = "is_coming_from_otp_verification"

        /**
         * Use this launcher when the caller needs an outcome: RESULT_OK comes back only when
         * isComingFromOptVerification is true and Done is pressed, and RESULT_CANCELED when
         * loading fails or the list is empty.
         */
        fun startActivityForResult(
            activity: Activity,
            isForced: Boolean,
            isComingFromOptVerification: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(activity, ActivitySelectLanguage::class.java)
            intent.putExtra(IS_FORCED, isForced)
            intent.putExtra(IS_COMING_FROM_OTP_VERIFICATION, isComingFromOptVerification)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Starts the screen without a request code, so any result this activity sets is not
         * delivered to the caller.
         */
        fun startActivity(
            activity: Activity,
            isForced: Boolean,
            isComingFromOptVerification: Boolean
        ) {
            val intent = Intent(activity, ActivitySelectLanguage::class.java)
            intent.putExtra(IS_FORCED, isForced)
            intent.putExtra(IS_COMING_FROM_OTP_VERIFICATION, isComingFromOptVerification)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySelectLanguageBinding
    private val mViewModel by viewModel<ActivitySelectLanguageViewModel>()
    /**
     * Holds the last tapped cell so the next tap can restore its regular font and clear its
     * selected state, keeping a single highlighted cell.
     */
    private var previousClicked: ViewGroup? = null
    /**
     * Stays null until the first tap; since Done is disabled until then, the let block in the Done
     * handler has an item once the button can be pressed.
     */
    private var selectedLanguageView: LanguageView? = null
    private var syncDialogFragment: MetaSyncDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_language)
        binding.btnDone.setEnabled(false)
        setupView()
        mViewModel.start()

        binding.btnDone.setOnClickListener {
            selectedLanguageView?.let {
                // The locale is saved before branching, so every exit path below carries the newly
                // chosen language.
                LocaleManager.setNewLocale(this, it.idLanguage, it.shortName)
                if (intent.getBooleanExtra(IS_COMING_FROM_OTP_VERIFICATION, false)) {
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // An item whose isSelected equals 1 goes straight to the home screen; any
                    // other value first shows the sync dialog, and home is opened only from
                    // onSyncComplete.
                    if (it.isSelected == 1) {
                        startHomeActivity();
                    } else {
                        // The first argument is fixed to true and the second forwards the
                        // IS_FORCED extra received by this activity.
                        syncDialogFragment = MetaSyncDialogFragment.
                            newInstance(
                                true,
                                intent.getBooleanExtra(
                                    IS_FORCED,
                                    false
                                )
                            )
                        syncDialogFragment?.setSyncListener(this)
                        syncDialogFragment?.show(supportFragmentManager, "sync_dialog");
                    }
                }
            }
        }
    }

    private fun setupView() {
        val adapter = SelectLanguageRecyclerAdapter()
        binding.languageRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.languageRecyclerView.adapter = adapter

        // Runs on every cell tap, including a repeat tap on the same cell, which is unbolded and
        // then bolded again.
        adapter.onItemClick = { view, item ->
            selectedLanguageView = item
            binding.btnDone.setEnabled(true)
            previousClicked?.let {
                // Previous cell returns to the regular font before the new one is bolded.
                toggleBold(false, it)
                it.isSelected = false
            }
            view.isSelected = true
            toggleBold(true, view)
            previousClicked = view
            binding.languageCanBeChangedTv.text =
                CoreUtil.getStringByLocal(this, R.string.language_can_be_changed_later, item.shortName)
            binding.languageCanBeChangedTv.visibility = View.VISIBLE

        }

        // Loading state: 1 = loading, 2 = loaded, 3 = failed
        mViewModel.loadingState.observe(this, Observer {
            when (it) {
                1 -> {
                    binding.successGroup.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                }
                2 -> {
                    binding.successGroup.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.INVISIBLE
                    val list = mViewModel.languageList

                    // An empty list is handled like a failed load: toast, RESULT_CANCELED and
                    // finish.
                    if (list.isEmpty()) {
                        Toast.makeText(
                            this,
                            getString(R.string.failed_to_load_content_please_check_your_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                        val intent = Intent()
                        setResult(Activity.RESULT_CANCELED, intent)
                        finish()
                    } else {
                        // Replaces the whole adapter list and redraws all cells.
                        adapter.list = list
                        adapter.notifyDataSetChanged()
                    }
                }
                3 -> {
                    Toast.makeText(
                        this,
                        getString(R.string.failed_to_load_content_please_check_your_internet_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent()
                    setResult(Activity.RESULT_CANCELED, intent)
                    finish()
                }
            }
        })
    }

    /**
     * Only direct TextView children of the cell change font; TextViews nested inside child
     * ViewGroups keep theirs.
     */
    private fun toggleBold(isBold: Boolean, view: ViewGroup) {
        if (isBold) {
            val font = ResourcesCompat.getFont(this, R.font.muli_bold)
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is TextView) {
                    child.typeface = font
                }
            }
        } else {
            val font = ResourcesCompat.getFont(this, R.font.muli)
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is TextView) {
                    child.typeface = font
                }
            }
        }
    }

    private fun startHomeActivity() {
        val intentForHomeScreen = Intent(this, HomeActivity::class.java);
        // CLEAR_TASK with NEW_TASK makes home the only activity in its task, so Back cannot return
        // here or to earlier screens.
        intentForHomeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentForHomeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentForHomeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentForHomeScreen);
        finish();
    }

    override fun onSyncComplete() {
        startHomeActivity()
    }

    /**
     * The sync dialog is dismissed before the alert appears; pressing OK finishes this activity
     * without setting a result, so a caller that started it for a result receives RESULT_CANCELED.
     */
    override fun onSyncFailed(error: String?) {
        syncDialogFragment?.dismiss()
        DialogUtil.showGenricAlerDialog(
            this,
            getString(R.string.initialization_failed),
            getString(R.string.content_download_failed),
            getString(R.string.ok),
            false,
            DialogInterface.OnClickListener { dialog, _ ->
                finish()
                dialog.dismiss()
            })
    }

}
