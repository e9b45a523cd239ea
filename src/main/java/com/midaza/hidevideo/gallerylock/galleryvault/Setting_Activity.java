/*
 * Builds the settings screen: two switches start from the values stored in Prefrance_class, and a
 * set of rows opens password, recovery-question, privacy, rating, sharing and contact actions. The
 * fingerprint row appears only on Android M and later, and only when FingerprintManager reports
 * both a sensor and an enrolled fingerprint. A tap on the password row starts a different screen
 * depending on the stored fingerprint flag and on enrolment. Screens started for a result report
 * back to onActivityResult, which then sets fingerSwitch to the stored flag again. onPostResume
 * applies the row label and the recovery-question visibility again each time the screen returns.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.FingerCheckedListener;
import app.ui.listeners.VibrateCheckedListener;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Check_for_fingerprint;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;
import com.suke.widget.SwitchButton;

/**
 * Both settings screens open the same way: toolbar set up and its icons tinted, then content, and
 * back delegates to super.onBackPressed().
 */
@SuppressLint({ "WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ",
		"ClickableViewAccessibility" })
public class Setting_Activity extends AppCompatActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
	// Request codes passed to startActivityForResult and matched in onActivityResult, so each
	// value must stay distinct. REQUEST_PERMISSIONS is matched in onRequestPermissionsResult
	// instead.
	private static final int REGISTER_FINGERPRINT_REQUEST_CODE= 0;
	private static final int CHANGE_PASS_REQUEST_CODE= 106;
	private static final int CHANGE_FINGER_PASS_REQUEST_CODE= 105;
	private static final int TURN_OFF_FINGER_REQUEST_CODE= 104;
	private static final int REQUEST_PERMISSIONS = 110;
	private static final int OVERLAY_PREMISSION = 100;

	// Static, so one value is shared by every instance of this activity; the confirm-dialog
	// buttons read it.
	public static Setting_Activity.SettingsHolder callback;
	public TextView changePassText;
	public FingerprintManager fingerprintManager = null;
	// Makes showNoFingerprintDialog show and reset in turn. At 0 the dialog is shown and either
	// button raises the count to 1, so the next call resets it to 0 without showing anything.
	public int fingerprintCheckCount = 0;
	public LinearLayout changePassLayout;
	public LinearLayout privacyLayout;
	public LinearLayout rateLayout;
	public LinearLayout shareLayout;
	public LinearLayout contactLayout;
	public LinearLayout questionLayout;
	public LinearLayout fingerLayout;
	public SwitchButton fingerSwitch;
	public SwitchButton vibrateSwitch;
	// Set to true by onActivityResult when a result arrives in the form each branch expects.
	public boolean passwordChanged=false;
	public KeyguardManager keyguardManager = null;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Setting");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
		toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
		changePassText= (TextView) findViewById(R.id.change_pd);
		fingerLayout= (LinearLayout) findViewById(R.id.finger);
		privacyLayout= (LinearLayout) findViewById(R.id.setting_privacy);
		rateLayout= (LinearLayout) findViewById(R.id.setting_rateus);
		shareLayout= (LinearLayout) findViewById(R.id.setting_share);
		contactLayout= (LinearLayout) findViewById(R.id.setting_contactus);
		questionLayout= (LinearLayout) findViewById(R.id.setting_question);
		changePassLayout= (LinearLayout) findViewById(R.id.setting_cpass);
		vibrateSwitch= findViewById(R.id.vibrate_switch);
		fingerSwitch= findViewById(R.id.finger_switch);
		// The switches get their initial state before their listeners are attached, so these
		// setChecked calls do not fire a listener.
		fingerSwitch.setChecked(Prefrance_class.isFingerprintOn());
		vibrateSwitch.setChecked(Prefrance_class.isVibrationOn());
		// With fingerprint on, the recovery-question row is hidden and the label changes.
		// onPostResume repeats this in both directions.
		if(Prefrance_class.isFingerprintOn()){
		questionLayout.setVisibility(View.GONE);
		changePassText.setText("Set New Password");

		}

		// The fingerprint option is shown only when a sensor exists and a fingerprint is enrolled
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// getSystemService can return null, which the next check handles.
			this.fingerprintManager = (FingerprintManager)getSystemService(Context.FINGERPRINT_SERVICE);

			if (this.fingerprintManager != null && this.fingerprintManager.isHardwareDetected()) {

				if (!fingerprintManager.hasEnrolledFingerprints()) {
					this.fingerLayout.setVisibility(View.GONE);
				} else {
					this.fingerLayout.setVisibility(View.VISIBLE);
				}
			} else {
				this.fingerLayout.setVisibility(View.GONE);
			}
		} else {
			this.fingerLayout.setVisibility(View.GONE);
		}



		// Every row uses this activity as its listener, and onClick tells the rows apart by view
		// id.
		privacyLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		questionLayout.setOnClickListener(this);
		changePassLayout.setOnClickListener(this);

		// The switches use their own listener objects, not this activity's onCheckedChanged.
		vibrateSwitch.setOnCheckedChangeListener(new VibrateCheckedListener(this));
		fingerSwitch.setOnCheckedChangeListener(new FingerCheckedListener(this));

	}

	// The dialog cannot be cancelled, so the user has to press OK to close it.
	public void showMessageDialog(String s) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.app_name1));
		alertDialogBuilder.setMessage(s);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
			}
		});
		alertDialogBuilder.create().show();
	}

	// bool decides whether back or a touch outside the dialog can dismiss it. Both buttons read
	// the static callback.
	public void showConfirmDialog(Activity activity, String title, String message, boolean bool, String okText, String cancelText) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setCancelable(bool);
		alertDialogBuilder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Setting_Activity.SettingsHolder holder = Setting_Activity.callback;
			}
		});
		alertDialogBuilder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Setting_Activity.SettingsHolder holder = Setting_Activity.callback;
				dialog.cancel();
			}
		});
		alertDialogBuilder.create().show();
	}

	// Shown only when the count is 0, for example on the first call after a reset.
	public void showNoFingerprintDialog(String s) {
		if (this.fingerprintCheckCount == 0) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("No Fingerprints Registered");
			alertDialogBuilder.setMessage(s);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();
					Setting_Activity.this.fingerprintCheckCount += 1;
					// Opens the root of the system Settings for a result. When the user returns,
					// onActivityResult checks enrolment under REGISTER_FINGERPRINT_REQUEST_CODE.
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					Setting_Activity.this.startActivityForResult(intent, REGISTER_FINGERPRINT_REQUEST_CODE);
				}
			});
			alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {

					Setting_Activity.this.fingerprintCheckCount += 1;
					// Cancel sets the switch back to the stored flag, which undoes the user's
					// toggle.
					Setting_Activity.this.fingerSwitch.setChecked(Prefrance_class.isFingerprintOn());
					arg0.dismiss();
				}
			});
			alertDialogBuilder.create().show();
			return;
		}
		// A call made while the count is 1 only resets it to 0, so the call after that shows the
		// dialog again.
		this.fingerprintCheckCount = 0;
	}

	public void requestOverlayPermission() {
		// The "package:" URI opens the overlay-permission page for this app only. Its result
		// reaches the last branch of onActivityResult.
		Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
		startActivityForResult(myIntent, OVERLAY_PREMISSION);
		return;

	}


	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.canDrawOverlays(this)) {
					requestOverlayPermission();
				}
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This if stands apart from the chain below, so code 0 also reaches the final else-if.
		// There, a non-null data also sets passwordChanged.
		if (requestCode == REGISTER_FINGERPRINT_REQUEST_CODE) {
			// Enrolment is checked again because the user may have added a fingerprint in
			// Settings. If one is enrolled, Set_new_password_Activity starts with te_type 1; if
			// not, the switch goes back to the stored flag.
			fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);
			if (fingerprintManager.hasEnrolledFingerprints()) {
				Intent i = new Intent(this, Set_new_password_Activity.class);
				Bundle b = new Bundle();
				b.putInt("te_type", 1);
				i.putExtras(b);
				startActivityForResult(i, CHANGE_FINGER_PASS_REQUEST_CODE);

			} else {
				fingerSwitch.setChecked(Prefrance_class.isFingerprintOn());
			}


		}
		// For these two codes a null data counts as the trigger. Every other code needs a non-null
		// data.
		if (requestCode==TURN_OFF_FINGER_REQUEST_CODE){
			if(data==null)
			{
				passwordChanged = true;

				fingerSwitch.setChecked(Prefrance_class.isFingerprintOn());
			}

		} else if (requestCode==CHANGE_FINGER_PASS_REQUEST_CODE){
			if(data==null)
			{
				passwordChanged = true;
				fingerSwitch.setChecked(Prefrance_class.isFingerprintOn());
			}

		} else if (data != null) {
			passwordChanged = true;

			fingerSwitch.setChecked(Prefrance_class.isFingerprintOn());
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.setting_cpass:
				// There are three paths. Fingerprint on with prints enrolled checks the
				// fingerprint through Check_for_fingerprint. Fingerprint on with none enrolled
				// goes straight to Set_new_password_Activity with from=false and te_type 0.
				// Fingerprint off opens LockScreen_Activity with type 1, which is not started for
				// a result.
				if (Prefrance_class.isFingerprintOn()) {
					fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);
					if (fingerprintManager.hasEnrolledFingerprints()) {
						Intent intent=new Intent(this, Check_for_fingerprint.class);
						startActivityForResult(intent, CHANGE_PASS_REQUEST_CODE);

					} else {
						Bundle b=new Bundle();
						b.putBoolean("from",false);
						b.putInt("te_type",0);

						Intent intent = new Intent(Setting_Activity.this, Set_new_password_Activity.class);
						intent.putExtras(b);
						startActivityForResult(intent, CHANGE_FINGER_PASS_REQUEST_CODE);
					}

				} else {
					Intent intent = new Intent(this, LockScreen_Activity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
				}

				break;
			case R.id.setting_contactus:
				// Targets only the Gmail package. Any exception while building or starting the
				// intent shows a toast instead.
				try {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
					emailIntent.putExtra(Intent.EXTRA_CC, new String[]{"cc@vaultapp.example"});
					emailIntent.setType("text/html");
					emailIntent.setPackage("com.google.android.gm");
					startActivity(Intent.createChooser(emailIntent, "Send mail"));
				} catch (Exception e) {
					Toast.makeText(this,"Not installed Gmail",Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.setting_privacy:
				startActivity(new Intent(this, Privacy_Activity.class));
				break;
			case R.id.setting_question:
				// Opens the recovery-question screen with type 1; this row is visible only while
				// fingerprint is off.
				Intent intent = new Intent(this, Recovery_Question_Activity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				break;
			case R.id.setting_rateus:
				// Tries the store app's market URI first. An ActivityNotFoundException falls back
				// to the web store page for the same package id.
				Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder().append("market://details?id=").append(getPackageName()).toString()));
				// NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
				// MULTIPLE_TASK opens it in its own task.
				intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(intent2);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
				}
				break;
			case R.id.setting_share:
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				// The shared text is a fixed string and does not use getPackageName.
				shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.applocker");
				shareIntent.setType("text/plain");
				startActivity(shareIntent);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar home arrow acts like back. The method returns false even for an item
				// it handled.
				onBackPressed();
				break;
		}
		return false;
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		// Runs on every return to the screen, so a change to the stored flag made while the screen
		// was away shows up.
		if(!Prefrance_class.isFingerprintOn()){
			questionLayout.setVisibility(View.VISIBLE);
			changePassText.setText("Change Password");

		}else {
			questionLayout.setVisibility(View.GONE);
			changePassText.setText("Set New Password");
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_PERMISSIONS) {
			// An empty grantResults, as from a cancelled request, counts as a denial and shows the
			// toast.
			if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!Settings.canDrawOverlays(this)) {
						requestOverlayPermission();
					}
				}

			}else {
				Toast.makeText(this, "Please allow this permission...", Toast.LENGTH_SHORT).show();
			}

		}
	}

	// An empty marker type, used only as the type of the static callback field.
	public  interface SettingsHolder {
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
