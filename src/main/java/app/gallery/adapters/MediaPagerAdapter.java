/*
 * Feeds a ViewPager with full-screen pages for a list of media files. Files whose bounds decode as
 * a bitmap get a zoomable image; all other files get a video player with its own controls. The
 * pager's own adapter hands page building to per-page copies and keeps track of which page object
 * is shown. Next and previous step Recyclebin_Show_Activity's static currentPosition and pager by
 * one, within the list's bounds. Every item reports POSITION_NONE and no state is saved, so the
 * pager rebuilds its pages when the data changes.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.gallery.models.MediaItem;
import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Recyclebin_Show_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Touch_ImageView;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType","LongLogTag", "NewApi", "StaticFieldLeak ","ClickableViewAccessibility"})
public class MediaPagerAdapter extends PagerAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<MediaItem> items;
    public VideoView videoView;
    public SeekBar seekBar;
    public ImageView playButton,previousButton,nextButton;
    public TextView progressTimeView,endTimeView;
    public Runnable updateProgress;
    public LinearLayout controller;
    // The pager's adapter builds each page in a copy of its own, so every page keeps its own
    // views and progress loop and a page built beside the shown one can't take over its controls
    public boolean isPage;
    // Holds the page object from the last setPrimaryItem call, which is compared with each new one
    // to tell whether the shown page changed.
    public Object shownPage;

    @Override
    public int getCount() {
        return items.size();
    }

    // instantiateItem returns the page's root view as the key, so the key and the view are one
    // object.
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // On the pager's adapter isPage is false, so the work goes to a fresh copy, and the view
        // that copy returns becomes the page key.
        if (!isPage) {
            MediaPagerAdapter page = new MediaPagerAdapter(activity, items);
            page.isPage = true;
            return page.instantiateItem(container, position);
        }
        // If the file does not exist, the bounds check is skipped, is_Image stays false, and the
        // file is treated as a video.
        File file = new File(items.get(position).path);
        boolean is_Image = false;
        // Decode only the bounds to tell images apart from videos
        if (file.exists()) {
            BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            bitmapFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bitmapFactoryOptions);
            // With inJustDecodeBounds set, decodeFile fills in only the size, and it leaves both
            // values at -1 when the file is not a decodable image.
            is_Image = bitmapFactoryOptions.outWidth != -1 && bitmapFactoryOptions.outHeight != -1;
        }
        View myImageLayout;
        if (is_Image) {
            myImageLayout = inflater.inflate(R.layout.slide_image_raw, container, false);
            Touch_ImageView myImage = (Touch_ImageView) myImageLayout.findViewById(R.id.imageView);
            // Glide loads the file from its path into the zoomable view off the main thread.
            Glide.with(activity).load(items.get(position).path).into(myImage);
            container.addView(myImageLayout);
        } else {
            myImageLayout = inflater.inflate(R.layout.videoswipe_raw, container, false);
            // These fields belong to this copy alone, so the listeners below that read them always
            // act on this page's own views.
            videoView = (VideoView) myImageLayout.findViewById(R.id.videoview);
            seekBar = (SeekBar)myImageLayout.findViewById(R.id.seekbar);
            playButton = (ImageView) myImageLayout.findViewById(R.id.play);
            previousButton = (ImageView) myImageLayout.findViewById(R.id.previous);
            nextButton = (ImageView) myImageLayout.findViewById(R.id.next);
            endTimeView = (TextView) myImageLayout.findViewById(R.id.end_time);
            progressTimeView = (TextView) myImageLayout.findViewById(R.id.progress_time);
            controller = (LinearLayout) myImageLayout.findViewById(R.id.controller);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The seek bar counts milliseconds, the same unit as getCurrentPosition and
                    // seekTo, so progress maps straight onto video time.
                    seekBar.setMax(videoView.getDuration());
                    // Example: 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as
                    // "01:02:05"; under an hour only minutes and seconds show.
                    int duration = mp.getDuration()/1000;
                    int hours = (int) (duration / 3600);
                    int minutes = (int) (duration / 60) - hours * 60;
                    int seconds =duration-hours*3600-minutes*60;
                    String print_time = String.format("%02d:%02d",minutes , seconds);
                    if (hours > 0) {
                        print_time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    }
                    endTimeView.setText(print_time);
                    // The once-a-second progress loop starts here, after preparation, when
                    // duration and position are valid.
                    seekBar.postDelayed(updateProgress, 1000);
                }
            });
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (controller.getVisibility() == View.VISIBLE) {
                        controller.setVisibility(View.GONE);
                    } else {
                        controller.setVisibility(View.VISIBLE);
                    }
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with five items and currentPosition 4 nothing happens; at 2 it
                    // moves to 3 with a smooth scroll.
                    if (Recyclebin_Show_Activity.currentPosition != items.size() - 1) {
                        Recyclebin_Show_Activity.currentPosition = Recyclebin_Show_Activity.currentPosition + 1;
                        Recyclebin_Show_Activity.viewPager.setCurrentItem(Recyclebin_Show_Activity.currentPosition, true);
                    }
                }
            });
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At position 0 nothing happens; otherwise the pager scrolls one page back.
                    if (Recyclebin_Show_Activity.currentPosition != 0) {
                        Recyclebin_Show_Activity.currentPosition = Recyclebin_Show_Activity.currentPosition - 1;
                        Recyclebin_Show_Activity.viewPager.setCurrentItem(Recyclebin_Show_Activity.currentPosition,true);
                    }
                }
            });
            // Each run updates the bar and the time text, then schedules itself again only while
            // the video plays. The loop stops by itself on pause or end, and it is started again
            // by preparation, the play button or the end of a drag.
            updateProgress = new Runnable() {
                @Override
                public void run() {
                    if(seekBar !=null){
                        seekBar.setProgress(videoView.getCurrentPosition());
                        int duration = videoView.getCurrentPosition()/1000;
                        int hours = (int) (duration / 3600);
                        int minutes = (int) (duration / 60) - hours * 60;
                        int seconds =duration-hours*3600-minutes*60;
                        String print_time = String.format("%02d:%02d",minutes , seconds);
                        if (hours > 0) {
                            print_time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                        }
                        progressTimeView.setText(print_time);
                    }
                    if(videoView.isPlaying()){
                        seekBar.postDelayed(updateProgress, 1000);
                    }
                }
            };
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // The text uses the video's current position, read before the seekTo below,
                    // not the progress argument.
                    int duration = videoView.getCurrentPosition()/1000;
                    int hours = (int) (duration / 3600);
                    int minutes = (int) (duration / 60) - hours * 60;
                    int seconds =duration-hours*3600-minutes*60;
                    String print_time = String.format("%02d:%02d",minutes , seconds);
                    if (hours > 0) {
                        print_time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    }
                    progressTimeView.setText(print_time);
                    // Only drags by the user seek the video; the loop's own setProgress calls
                    // arrive with fromUser false and are not fed back.
                    if(b){
                        videoView.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Pausing during the drag makes the loop stop at its next run, so it no longer
                    // moves the thumb under the finger.
                    videoView.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // Playback resumes on release even if the video was paused before the drag
                    // began.
                    videoView.start();
                    if(videoView.isPlaying()){
                        seekBar.postDelayed(updateProgress, 1000);
                    }
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only the icon changes here; the progress loop ends at its next run because
                    // the video no longer plays.
                    playButton.setImageResource(R.drawable.iv_play_button);
                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(videoView.isPlaying()){
                        playButton.setImageResource(R.drawable.iv_play_button);
                        videoView.pause();
                    }else{
                        playButton.setImageResource(R.drawable.iv_pause_button);
                        videoView.start();
                        // Each press that starts playback posts a new run of the progress loop.
                        seekBar.postDelayed(updateProgress, 1000);
                    }
                }
            });
            // A new video page starts at zero with the pause icon showing and begins playing at
            // once, with its file path parsed as a Uri.
            seekBar.setProgress(0);
            playButton.setImageResource(R.drawable.iv_pause_button);
            videoView.setVideoURI(Uri.parse(items.get(position).path));
            videoView.requestFocus();
            videoView.start();
            container.addView(myImageLayout);
        }
        return myImageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    // Only the shown page plays
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The third argument is true only when the shown page differs from the one last recorded.
        VideoSlideAdapter.playShownPage(container, object, object != shownPage);
        shownPage = object;
    }

    // Nothing is restored, because saveState stores nothing and pages are rebuilt from items.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public MediaPagerAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }
}
