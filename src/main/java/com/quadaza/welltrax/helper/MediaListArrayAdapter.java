/*
 * Builds the rows of the media list shown by MediaListForDialog, one row per path or URI string.
 * Each row holds an image view, a video view and a delete button, kept in a ViewHolder so recycled
 * rows skip the view lookups. Rows read their strings from MediaListForDialog.activeImageList by
 * position, not from the adapter's own storage. Tapping a row opens FullScreenMediaDisplay. When
 * deletion is allowed, a confirmed delete is passed to MediaListForDialog.deleteImageItem.
 */
package com.quadaza.welltrax.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;

import java.io.File;
import java.io.IOException;
import java.util.List;

class MediaListArrayAdapter extends ArrayAdapter<String> {
    /**
     * Used both to inflate rows and to start the full-screen activity.
     */
    final Activity context;

    public MediaListArrayAdapter(Activity context, List<String> mediaList) {
        super(context, R.layout.medialistfordialog, mediaList);
        this.context = context;
    }

    static class ViewHolder {
        protected ImageView imageItem;
        protected VideoView videoItem;
        protected ImageView delete;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Bitmap bmp = null;
        // A recycled row already carries its ViewHolder as a tag, so views are inflated and looked
        // up only for new rows.
        if (view == null) {
            LayoutInflater inflater = this.context.getLayoutInflater();
            view = inflater.inflate(R.layout.medialistfordialog, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.imageItem = (ImageView) view.findViewById(R.id.image);
            viewHolder.videoItem = (VideoView) view.findViewById(R.id.video);
            viewHolder.delete = (ImageView) view.findViewById(R.id.delete);
            view.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // The ".jpg" suffix picks the image layout; any other string is treated as a video.
        if (MediaListForDialog.activeImageList.get(position).endsWith(".jpg")) {
            // Restores full opacity, because a recycled row may have been made transparent by the
            // video branch below.
            holder.imageItem.setAlpha(255);

            File file = null;
            Uri uriImage = null;
            // Strings without "content" are loaded as file paths; the rest are parsed as URIs and
            // decoded through MediaStore into a bitmap first.
            if (!MediaListForDialog.activeImageList.get(position).contains("content")) {
                file = new File(MediaListForDialog.activeImageList.get(position));
            } else {
                uriImage = Uri.parse(MediaListForDialog.activeImageList.get(position));
            }
            DrawableCrossFadeFactory drawableCrossFadeFactory =
                    new DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build();
            // An IOException from the decode skips the Glide call, so the image view is cleared
            // instead.
            try {
                if(uriImage != null) {
                    bmp = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uriImage);
                }
                // Loads the decoded bitmap when there is one, otherwise the file, scaled to fit
                // within 800x600 with a cross-fade.
                Glide.with(getContext())
                        .load(bmp != null ? bmp : file)
                        .centerInside()
                        .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                        .apply(new RequestOptions().override(800, 600))
                        .into(holder.imageItem);

            } catch (IOException e) {
                e.printStackTrace();
                Glide.with(getContext()).clear(holder.imageItem);
            }
            // Hides the video view that a recycled video row may have left visible.
            holder.videoItem.setVisibility(View.GONE);
            // Rows use a fixed 356x200 size for both media kinds, so image and video rows line up.
            holder.imageItem.getLayoutParams().height = 200;
            holder.imageItem.getLayoutParams().width = 356;
            holder.imageItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Utils.tempDisableButton(v);
                    Intent intent = new Intent(context, FullScreenMediaDisplay.class);
                    // The position is captured when the row is bound, so the tap opens whatever
                    // entry was at that position at bind time.
                    intent.putExtra("mediaUri", MediaListForDialog.activeImageList.get(position));
                    context.startActivity(intent);
                }
            });

        } else {
            // Set visible explicitly, because a recycled image row will have set it to GONE.
            holder.videoItem.setVisibility(View.VISIBLE);
            holder.videoItem.setVideoURI(Uri.parse(MediaListForDialog.activeImageList.get(position)));
            holder.videoItem.getLayoutParams().height = 200;
            holder.videoItem.getLayoutParams().width = 356;
            holder.imageItem.getLayoutParams().height = 200;
            holder.imageItem.getLayoutParams().width = 356;
            // The image view stays laid out over the video but becomes fully transparent, so it
            // still catches the tap that opens the full-screen player.
            holder.imageItem.setAlpha(0);
            // Each video row starts playing as soon as it is bound.
            holder.videoItem.start();
            holder.imageItem.setOnClickListener(v -> {
                Utils.tempDisableButton(v);
                Intent intent = new Intent(context, FullScreenMediaDisplay.class);
                intent.putExtra("mediaUri", MediaListForDialog.activeImageList.get(position));
                context.startActivity(intent);
            });
        }

        if (MediaListForDialog.deleteAllowed) {
            holder.delete.setOnClickListener(v -> {
                Utils.tempDisableButton(v);
                new WelltraxCustomAlert.Builder(getContext())
                        .setTitle("Confirm")
                        .setMessage("Are you sure you want to delete?")
                        .setIconType(WelltraxCustomAlert.IconType.NONE)
                        .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                        .setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                // Removes the entry from the shared lists and any stored record,
                                // then refreshes this adapter.
                                MediaListForDialog.deleteImageItem(context, position);
                                dialog.dismiss();
                            }
                        }, "Yes")
                        .setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                // Re-enables the delete button after the user declines, so another
                                // delete can be started.
                                holder.delete.setEnabled(true);
                                dialog.dismiss();
                            }
                        }, "No")
                        .build()
                        .show();
            });
        } else {
            // With deletion off, the delete button is removed from the row layout entirely.
            holder.delete.setVisibility(View.GONE);
        }

        return view;
    }
}
