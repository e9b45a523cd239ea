/*
 * Lets the user set, update or answer a password recovery question, with the mode taken from the
 * "type" intent extra read in onCreate. onCreate shows either the question-and-answer form or the
 * recovery form for that mode. onClick on the save button branches on the same field: it stores
 * the spinner position and trimmed answer through Prefrance_class, or checks a typed answer
 * against the stored one. Stored values are read straight from Prefrance_class.preferences under
 * the keys "question" and "ans".
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.utils.AppPaths;
import app.util.TextHelper;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ",
        "ClickableViewAccessibility"})
public class Recovery_Question_Activity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout simpleLayout;
    public LinearLayout recoverLayout;
    public EditText recoverAnswerEdit;
    public TextView recoverQuestionText;
    public Spinner questionSpinner;
    public EditText answerEdit;
    public Button saveButton;
    // Holds the mode from the intent; onClick relies on onCreate having set it, and any value
    // outside 0 to 3 makes the save button do nothing.
    public int type = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Type 0 turns on the password and the question flag, then opens Home_Activity and
                // finishes so that Back cannot return to this form.
                if (type == 0) {
                    if (TextHelper.textLength(answerEdit) > 0) {
                        Prefrance_class.setPassEnabled(true);
                        Prefrance_class.setQusFlag(true);
                        Prefrance_class.saveQuestion(questionSpinner.getSelectedItemPosition());
                        Prefrance_class.saveAnswer(answerEdit.getText().toString().trim());
                        startActivity(new Intent(Recovery_Question_Activity.this, Home_Activity.class));
                        finish();
                    } else {
                        Toast.makeText(Recovery_Question_Activity.this, "Select Question and Write Answer...", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 1) {
                    // Type 1 saves the same data without touching the password flag and simply
                    // returns to the caller.
                    if (TextHelper.textLength(answerEdit) > 0) {
                        Prefrance_class.setQusFlag(true);
                        Prefrance_class.saveQuestion(questionSpinner.getSelectedItemPosition());
                        Prefrance_class.saveAnswer(answerEdit.getText().toString().trim());
                        finish();
                    } else {
                        Toast.makeText(Recovery_Question_Activity.this, "Select Question and Write Answer...", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 2) {
                    // A correct answer opens the lock screen to reset the password
                    if (TextHelper.textLength(recoverAnswerEdit) > 0) {
                        // String.equals is exact and case-sensitive, so a saved "Blue" does not
                        // match a typed "blue".
                        if (TextHelper.getText(recoverAnswerEdit).equals(Prefrance_class.preferences.getString("ans", ""))) {
                            // Passes type 2 on so the lock screen opens in its own mode for this
                            // path.
                            startActivity(new Intent(Recovery_Question_Activity.this, LockScreen_Activity.class).putExtra("type", 2));
                            finish();
                        } else {
                            Toast.makeText(Recovery_Question_Activity.this, "Enter Correct Answer...", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        recoverAnswerEdit.setError("Enter Answer");
                    }
                } else if (type == 3) {
                    // Type 3 also turns fingerprint unlock off and hands the outcome back to the
                    // caller instead of opening another screen.
                    if (TextHelper.textLength(answerEdit) > 0) {
                        Prefrance_class.setPassEnabled(true);
                        Prefrance_class.setQusFlag(true);
                        Prefrance_class.setFingerprintOn(false);
                        Prefrance_class.saveQuestion(questionSpinner.getSelectedItemPosition());
                        Prefrance_class.saveAnswer(answerEdit.getText().toString().trim());
                        Intent intent = new Intent();
                        intent.putExtra("isSucess", true);
                        // -1 is the value of Activity.RESULT_OK; leaving with Back never sets this
                        // result or the "isSucess" extra.
                        setResult(-1, intent);
                        finish();
                    } else {
                        Toast.makeText(Recovery_Question_Activity.this, "Select Question and Write Answer...", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_question);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Password Recovery Question");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon exists only because home-as-up was enabled just above, so these
        // calls must stay after setDisplayHomeAsUpEnabled.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        questionSpinner = findViewById(R.id.spinner_question);
        answerEdit = findViewById(R.id.question_ans);

        recoverAnswerEdit = findViewById(R.id.recover_ans);
        recoverQuestionText = findViewById(R.id.recover_question);
        simpleLayout = findViewById(R.id.simple);
        recoverLayout = findViewById(R.id.recover);
        saveButton = findViewById(R.id.save);

        // Spinner positions match indexes into AppPaths.questions, so the saved position can later
        // be turned back into question text by indexing that array.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_raw, AppPaths.questions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(adapter);
        saveButton.setOnClickListener(this);

        // Types 0 and 3 set a new question, 1 edits the saved one, 2 asks it to recover the password
        type = getIntent().getIntExtra("type", 0);
        // Each branch returns early; with an unknown type both layouts keep the visibility set in
        // the XML layout.
        if (type == 0 || type == 3) {
            simpleLayout.setVisibility(View.VISIBLE);
            recoverLayout.setVisibility(View.GONE);
            return;
        } else if (type == 1) {
            simpleLayout.setVisibility(View.VISIBLE);
            recoverLayout.setVisibility(View.GONE);
            // Preselects the saved position and fills in the saved answer so the user edits them,
            // with 0 and an empty answer when nothing was stored.
            questionSpinner.setSelection(Prefrance_class.preferences.getInt("question", 0));
            answerEdit.setText(Prefrance_class.preferences.getString("ans", ""));
            saveButton.setText("Update");
            return;
        } else if (this.type != 2) {
            return;
        }
        setTitle("Recover Password");
        simpleLayout.setVisibility(View.GONE);
        recoverLayout.setVisibility(View.VISIBLE);
        // The stored position indexes the array directly, so it must be less than
        // AppPaths.questions.length; with nothing stored it shows the first question.
        recoverQuestionText.setText(AppPaths.questions[Prefrance_class.preferences.getInt("question", 0)]);
        saveButton.setText("Reset Password");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even after handling the home button, so other handlers still receive the
        // event.
        return false;
    }
}
