/*
 * Pages through MediaItem videos in a ViewPager, each page inflating videoswipe_raw with a
 * VideoView, a seek bar, time labels and play, previous and next buttons. The pager's own adapter
 * hands page building to fresh copies, whose fields then hold one page's views and progress loop.
 * The next and previous buttons move Video_Show_Activity.currentPosition and its static viewPager.
 * setPrimaryItem pauses every page but the shown one and starts that one when the pager lands on
 * it. Each page begins playing as soon as it is built, and getItemPosition makes any
 * notifyDataSetChanged rebuild every page.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Video_Show_Activity;

import java.util.ArrayList;

import app.gallery.models.MediaItem;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi","StaticFieldLeak ","ClickableViewAccessibility"})

 public class VideoSlideAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    public Activity activity;
    public ArrayList<MediaItem> videos;
    // On a copy these fields belong to the one page it built; on the delegating adapter they are
    // never set.
    public VideoView videoView;
     public SeekBar seekBar;
     public Runnable progressUpdater;
     public ImageView playButton,previousButton,nextButton;
     public TextView endTimeText,progressText;
     public LinearLayout controller;
     // The pager's adapter builds each page in a copy of its own, so every page keeps its own
     // views and progress loop and a page built beside the shown one can't take over its controls
     public boolean isPage;
     // Key of the page last made primary, kept on the delegating adapter; setPrimaryItem compares
     // against it to tell a real page change from a repeated call.
     public Object shownPage;


     public VideoSlideAdapter(Activity activity2, ArrayList<MediaItem> stringArrayList){
         activity = activity2;
         videos = stringArrayList;
         inflater = LayoutInflater.from(activity);


     }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The copy adds and returns its page view; it is not stored, and stays reachable only
        // through the listeners and runnable it sets on that page.
        if (!isPage) {
            VideoSlideAdapter page = new VideoSlideAdapter(activity, videos);
            page.isPage = true;
            return page.instantiateItem(container, position);
        }

        View view = inflater.inflate(R.layout.videoswipe_raw, container, false);

        videoView = (VideoView) view.findViewById(R.id.videoview);
         this.seekBar = (SeekBar) view.findViewById(R.id.seekbar);
         this.playButton = (ImageView) view.findViewById(R.id.play);
         this.previousButton = (ImageView) view.findViewById(R.id.previous);
         this.nextButton = (ImageView) view.findViewById(R.id.next);
         this.endTimeText=(TextView)  view.findViewById(R.id.end_time);
         this.progressText=(TextView)  view.findViewById(R.id.progress_time);
         this.controller = (LinearLayout) view.findViewById(R.id.controller);

        // Runs once the video is prepared, the first moment its duration is known, so the seek bar
        // range, the end time and the first progress tick all wait for it.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
             @Override
             public void onPrepared(MediaPlayer mediaPlayer) {

                 // Max is in milliseconds, the same unit as getCurrentPosition, which both the
                 // progress loop and seeking use.
                 seekBar.setMax(videoView.getDuration());

                 // Duration is split from whole seconds; hours are printed from one hour on.
                 // For example, 3725 s (1 h 2 min 5 s) shows as 01:02:05, and 125 s as 02:05.
                 int duration = (int) mediaPlayer.getDuration() / 1000;
                 int hours = duration / 3600;
                 int minute = duration / 60 - hours * 60;
                 int second = duration - hours * 3600 - minute * 60;
                 endTimeText.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minute, second) : String.format("%02d:%02d", new Object[]{Integer.valueOf(minute), Integer.valueOf(second)}));




                 // progressUpdater is assigned further down, before setVideoURI, so it already
                 // exists when this callback fires.
                 seekBar.postDelayed(progressUpdater, 1000);
             }
         });

         this.videoView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view2) {
                 // A tap on the video shows or hides the control bar.
                 if (VideoSlideAdapter.this.controller.getVisibility() == View.VISIBLE) {
                     VideoSlideAdapter.this.controller.setVisibility(View.GONE);

                 } else {
                     VideoSlideAdapter.this.controller.setVisibility(View.VISIBLE);
                 }
             }
         });

         this.nextButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view2) {
                 // Stops at the last index; currentPosition is the activity's static index, and it
                 // is moved before the pager so the two agree.
                 if (Video_Show_Activity.currentPosition != VideoSlideAdapter.this.videos.size() - 1) {
                     Video_Show_Activity.currentPosition++;
                     Video_Show_Activity.viewPager.setCurrentItem(Video_Show_Activity.currentPosition, true);
                 }
             }
         });

         this.previousButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view2) {
                 // Stops at index 0, moving the index before the pager just as next does.
                 if (Video_Show_Activity.currentPosition != 0) {
                     Video_Show_Activity.currentPosition--;
                     Video_Show_Activity.viewPager.setCurrentItem(Video_Show_Activity.currentPosition, true);
                 }
             }
         });

         // Updates the seek bar and elapsed time once a second. It reschedules itself only while
         // playing. After a pause it stays idle until posted again from onPrepared or
         // onStopTrackingTouch, or by the play button.
         this.progressUpdater = new Runnable() {
             @Override
             public void run() {
                 if (VideoSlideAdapter.this.seekBar != null) {
                     VideoSlideAdapter.this.seekBar.setProgress(VideoSlideAdapter.this.videoView.getCurrentPosition());
                     // The same split as the end time, applied to the current position: 65 s shows
                     // as 01:05.
                     int duration = VideoSlideAdapter.this.videoView.getCurrentPosition() / 1000;
                     int hours = duration / 3600;
                     int minute = (duration / 60) - (hours * 60);
                     int second = (duration - (hours * 3600)) - (minute * 60);
                     VideoSlideAdapter.this.progressText.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minute, second) : String.format("%02d:%02d", Integer.valueOf(minute), Integer.valueOf(second)));
                 }
                 if (VideoSlideAdapter.this.videoView.isPlaying()) {
                     VideoSlideAdapter.this.seekBar.postDelayed(VideoSlideAdapter.this.progressUpdater, 1000L);
                 }
             }
         };

         this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
             @Override
             public void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
                 // The label is taken from the player's position rather than from progress.
                 int duration = VideoSlideAdapter.this.videoView.getCurrentPosition() / 1000;
                 int hours = duration / 3600;
                 int minute = (duration / 60) - (hours * 60);
                 int second = (duration - (hours * 3600)) - (minute * 60);
                 VideoSlideAdapter.this.progressText.setText(hours > 0 ? String.format("%02d:%02d:%02d", hours, minute, second) : String.format("%02d:%02d", Integer.valueOf(minute), Integer.valueOf(second)));
                 // Only drags seek; the loop's own setProgress calls arrive with fromUser false,
                 // and seeking on them would pull playback back to the sampled position each
                 // second.
                 if (fromUser) {
                     VideoSlideAdapter.this.videoView.seekTo(progress);
                 }
             }

             @Override
             public void onStartTrackingTouch(SeekBar seekBar2) {
                 // Pausing during a drag lets the loop lapse at its next tick, so it stops moving
                 // the thumb under the finger.
                 VideoSlideAdapter.this.videoView.pause();
             }

             @Override
             public void onStopTrackingTouch(SeekBar seekBar2) {
                 // Resumes after the drag, sets the pause icon, and restarts the loop if playback
                 // actually began.
                 VideoSlideAdapter.this.videoView.start();
                 VideoSlideAdapter.this.playButton.setImageResource(R.drawable.iv_pause_button);
                 if (VideoSlideAdapter.this.videoView.isPlaying()) {
                     VideoSlideAdapter.this.seekBar.postDelayed(VideoSlideAdapter.this.progressUpdater, 1000L);
                 }
             }
         });


         this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
             @Override
             public void onCompletion(MediaPlayer mediaPlayer) {
                 // Only the icon changes; the loop stops on its own because isPlaying is now
                 // false.
                 playButton.setImageResource(R.drawable.iv_play_button);
             }
         });

        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // Pausing lets the loop lapse at its next tick; starting posts a fresh one.
                if (VideoSlideAdapter.this.videoView.isPlaying()) {
                    VideoSlideAdapter.this.playButton.setImageResource(R.drawable.iv_play_button);
                    VideoSlideAdapter.this.videoView.pause();
                    return;
                }
                VideoSlideAdapter.this.playButton.setImageResource(R.drawable.iv_pause_button);
                VideoSlideAdapter.this.videoView.start();
                VideoSlideAdapter.this.seekBar.postDelayed(VideoSlideAdapter.this.progressUpdater, 1000L);
            }
        });
        this.seekBar.setProgress(0);

        // Starts as the pause icon because the page starts playing below.
        this.playButton.setImageResource(R.drawable.iv_pause_button);

        Uri uri = Uri.parse(videos.get(position).path);

         // The title goes to the activity's static toolbar; pages built off screen leave it.
         if (position == Video_Show_Activity.currentPosition)
         Video_Show_Activity.toolbar.setTitle(videos.get(position).name);


         // The URI is set after every listener is attached, so preparation can't finish before
         // onPrepared is in place.
         videoView.setVideoURI(uri);

         videoView.requestFocus();
         // Neighbour pages built off screen start too; setPrimaryItem pauses them once the pager
         // picks its primary page.
         videoView.start();

        // The pager relies on instantiateItem to attach the view it returns.
        container.addView(view);


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container,int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Called on the delegating adapter, so shownPage lives there. moved is true only when the
        // primary page differs from the last one, so repeated calls for the same page leave alone
        // a video the user paused.
        playShownPage(container, object, object != shownPage);
        shownPage = object;
    }

    // Only the shown page plays: the videos beside it are paused, and a video swiped to (moved)
    // starts. The recycle bin's pager, whose pages may be photos, shares it.
    public static void playShownPage(ViewGroup container, Object shown, boolean moved) {
        // Walks the pager's attached children and skips any page without a videoview.
        for (int i = 0; i < container.getChildCount(); i++) {
            View page = container.getChildAt(i);
            VideoView video = (VideoView) page.findViewById(R.id.videoview);
            if (video == null) {
                continue;
            }
            // Child views are compared with the key object, which works because instantiateItem
            // returns the page view as its key.
            if (page != shown) {
                video.pause();
                ((ImageView) page.findViewById(R.id.play)).setImageResource(R.drawable.iv_play_button);
            } else if (moved && !video.isPlaying()) {
                // Started through the play button's click so the icon and progress loop update
                // just as they do for a user tap.
                page.findViewById(R.id.play).performClick();
            }
        }
    }

    @Override
    public Parcelable saveState() { return null; }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {}

    @Override
    public int getItemPosition(Object object)   {
        // Every data change rebuilds all pages in new copies, and each one starts its video again.
        return POSITION_NONE;
    }




}
