/*
 * Shows one media item full screen, given as a URI string in the launching intent's "mediaUri"
 * extra. A string ending in ".jpg" is shown as an image and the video view is hidden. Any other
 * string is played as a looping video and the image view is hidden. If the extra is missing or
 * null, the screen shows an error toast and closes at once. The close button ends the activity.
 */
package com.quadaza.welltrax.helper;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.quadaza.welltrax.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Displays the media file in full screen.
 * All Media types are taken from the intent.
 */
@AndroidEntryPoint
public class FullScreenMediaDisplay extends Hilt_FullScreenMediaDisplay {
	public static final String EXTRA_MEDIA_URI = "mediaUri";
	public static final String IMAGE_JPG_EXTENSION = ".jpg";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreenmediaviewer);

		// All three checks are needed: there may be no extras bundle, no key, or a key whose value
		// is null.
		if (getIntent().getExtras() == null || !getIntent().hasExtra(EXTRA_MEDIA_URI) || getIntent().getExtras().getString(EXTRA_MEDIA_URI) == null) {
			showToast(getString(R.string.error_occurred_try_again));
			// The close button is wired only in the other branch, so this path shows the layout
			// only until finish takes effect.
			finish();
		} else {
			String url = getIntent().getExtras().getString(EXTRA_MEDIA_URI);

			if(url != null) {
				// Only the ".jpg" suffix counts as an image; a ".png" path or a content URI
				// without that suffix goes to the video branch.
				if (url.endsWith(IMAGE_JPG_EXTENSION)) {
					((ImageView) findViewById(R.id.fullScreenImageView)).setImageURI(Uri.parse(url));
					findViewById(R.id.fullScreenVideoView).setVisibility(View.GONE);
				} else {
					((VideoView) findViewById(R.id.fullScreenVideoView)).setVideoURI(Uri.parse(url));
					findViewById(R.id.fullScreenImageView).setVisibility(View.GONE);
					((VideoView) findViewById(R.id.fullScreenVideoView)).start();
					((VideoView) findViewById(R.id.fullScreenVideoView)).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mediaPlayer) {
							((VideoView) findViewById(R.id.fullScreenVideoView)).start();
						}
					});
				}
			}

			View closeButton = findViewById(R.id.close);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
		}
	}
}
