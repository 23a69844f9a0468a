/*
 * Binds the questions of a swipe quiz level to cards in a swipe deck, each showing the question
 * text, its "n of total" counter and an optional image. getView builds the card and calls
 * loadImage when the question has a URL. loadImage fetches the file through FileLoader and fills
 * the card, or shows an error text and a refresh button that calls loadImage again with reload
 * set.
 */
package com.dalterix.dravirex.quiz.swipequiz;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.viewmodel.pojo.SwipeLevel;
import com.dravirex.viewmodel.pojo.SwipeQuestionItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

@SuppressWarnings("unchecked")
public class SwipeDeckAdapter extends BaseAdapter {

    /**
     * Used to inflate cards and resolve strings, and as the Glide scope for clearing images.
     */
    private Context context;

    /**
     * The level whose question list is the source for every count, item and card this adapter
     * returns.
     */
    private SwipeLevel data;

    public SwipeDeckAdapter(SwipeLevel data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.getSwipeQuestionItems().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getSwipeQuestionItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id, so ids stay unique only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new card is inflated on every call, so no image, error text or visibility state from
        // another position can carry over into this one.
        convertView = LayoutInflater.from(context).inflate(R.layout.swipe_card
                , parent, false);

        ((TextView) convertView.findViewById(R.id.bottom_space_text))
                .setText(String.format(Locale.getDefault(), context.getString(R.string.value_of_value), position + 1, data.getSwipeQuestionItems().size()));

        ImageButton refreshButton = convertView.findViewById(R.id.refresh_button);

        ((TextView) convertView.findViewById(R.id.swipe_card_question)).setText(data.getSwipeQuestionItems().get(position).getQuestion());
        // The background view is shown only when there is question text to sit behind.
        if (!TextUtils.isEmpty(data.getSwipeQuestionItems().get(position).getQuestion())) {
            convertView.findViewById(R.id.background).setVisibility(View.VISIBLE);
        }

        // Cards with a URL start loading at once; cards without one hide the refresh button
        // because there is nothing to retry.
        if (!TextUtils.isEmpty(data.getSwipeQuestionItems().get(position).getUrl())) {
            loadImage(position, convertView, false);
        } else {
            refreshButton.setVisibility(View.GONE);
        }

        // The lambda needs an effectively final reference to the card, since convertView is a
        // reassigned parameter.
        final View cardView = convertView;
        refreshButton.setOnClickListener(v -> {
            loadImage(position, cardView, true);
        });

        return convertView;
    }

    private void loadImage(int position, View itemView, boolean reload) {
        itemView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // On a retry the old error text is hidden and any image Glide is holding for the card is
        // cleared, so the progress bar shows alone.
        if (reload) {
            itemView.findViewById(R.id.swipe_card_err_text).setVisibility(View.GONE);
            ImageView imageView = itemView.findViewById(R.id.swipe_card_image);
            Glide.with(context).clear(imageView);
        }
        // The load completes later, so the card is only weakly held: if the view has been dropped
        // by then, both callbacks do nothing.
        final WeakReference<View> itemViewWeakRef = new WeakReference<>(itemView);

        // The reload flag goes to FileLoader with the URL, and files are kept under the
        // "quiz/image/" directory.
        FileLoader.with(context.getApplicationContext())
                .load(data.getSwipeQuestionItems().get(position).getUrl(), reload)
                .fromDirectory("quiz/image/", 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        if (itemViewWeakRef.get() != null) {
                            itemViewWeakRef.get().findViewById(R.id.progressBar).setVisibility(View.GONE);
                            itemViewWeakRef.get().findViewById(R.id.swipe_card_err_text).setVisibility(View.GONE);
                            Utility.loadImage(itemViewWeakRef.get().findViewById(R.id.swipe_card_image), response.getBody(), request.getUri());
                        }
                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        // On failure the progress bar is hidden, the error text is shown and Glide
                        // puts a light gray placeholder in the image view.
                        if (itemViewWeakRef.get() != null) {
                            itemViewWeakRef.get().findViewById(R.id.progressBar).setVisibility(View.GONE);
                            itemViewWeakRef.get().findViewById(R.id.swipe_card_err_text).setVisibility(View.VISIBLE);
                            ImageView imageView = itemViewWeakRef.get().findViewById(R.id.swipe_card_image);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.color.light_gray);
                            Glide.with(itemViewWeakRef.get())
                                    .applyDefaultRequestOptions(options)
                                    .load("")
                                    .into(imageView);
                        }
                    }
                });
    }
}
