/*
 * Saves the settings screen's vibration switch into the shared preferences each time it flips.
 */
package app.ui.listeners;

import com.midaza.hidevideo.gallerylock.galleryvault.Setting_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;
import com.suke.widget.SwitchButton;

public class VibrateCheckedListener implements SwitchButton.OnCheckedChangeListener {
    public final Setting_Activity activity;

    public VibrateCheckedListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The lock screens vibrate on each key press while this is on
        Prefrance_class.editor.putBoolean("vibration", isChecked);
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked.
        Prefrance_class.editor.commit();
    }
}
