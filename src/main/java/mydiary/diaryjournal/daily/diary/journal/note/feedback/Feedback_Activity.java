/*
 * Collects feedback as a set of reason chips, free text, and optional image attachments, then
 * sends it as a mail through the Gmail app. Chip taps toggle names in lstFeedbackResult. The send
 * button needs at least one reason; it then records a flag in preferences, builds a
 * multi-attachment mail from the reasons, the text and the image paths, and closes the screen.
 * Images come back through onActivityResult and are loaded by loadFeedbackImages into lstImage.
 * The thumbnail adapter shares that list, and the send handler reads it.
 */
package mydiary.diaryjournal.daily.diary.journal.note.feedback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.io.File;
import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class Feedback_Activity extends AppCompatActivity {
    RecyclerView rclTips, rclFeedBackSelet;
    EditText txtFeedback;
    /**
     * File paths of the attached images; the FeedBackImage adapter uses this same list, so its
     * removals also drop the file from the mail.
     */
    ArrayList<String> lstImage;
    ArrayList<FeedbackModal> lstFeedbackTips;

    /**
     * Names of the currently selected reasons in tap order: tapping Bugs, Others, then Bugs again
     * leaves only Others.
     */
    ArrayList<String> lstFeedbackResult;
    FeedbackTipAdapter feedbackTipAdapter;
    FeedbackTipAdapter.FeedbackOptionSelect feedbackOptionSelect;
    FeedBackImage.onRemoveItem removeItem;
    FeedBackImage backImageAdapter;

    /**
     * Created from the "feedback" preferences in onCreate; the send handler replaces it with an
     * editor for "feedback_policy".
     */
    SharedPreferences.Editor editor;

    private SharedPreferences sharedPreferences;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        sharedPreferences = getSharedPreferences("feedback_policy", MODE_PRIVATE);
        rclTips = findViewById(R.id.tipRV);
        rclFeedBackSelet = findViewById(R.id.feedbackSelectRV);
        txtFeedback = findViewById(R.id.feedbackET);

        lstImage = new ArrayList<>();
        lstFeedbackTips = new ArrayList<>();
        lstFeedbackResult = new ArrayList<>();


        editor = getSharedPreferences("feedback", MODE_PRIVATE).edit();

        // Fills the five reason chips before the adapter is created and attached.
        setFeedBackList();

        feedbackTipAdapter = new FeedbackTipAdapter(this, lstFeedbackTips, feedbackOptionSelect = new FeedbackTipAdapter.FeedbackOptionSelect() {
            @Override
            public void onFeedbackOptionSelect(String name) {
                // Toggles membership, matching the tip adapter, which reports the name on both
                // select and deselect.
                if (lstFeedbackResult.contains(name)) {
                    lstFeedbackResult.remove(name);
                } else {
                    lstFeedbackResult.add(name);
                }
            }
        });

        // Flexbox lays the chips out in rows that wrap, centred both horizontally and vertically.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        rclTips.setLayoutManager(flexboxLayoutManager);
        rclTips.setAdapter(feedbackTipAdapter);

        findViewById(R.id.sendFeedbackBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stringOption = Utils.convertStringArraytoString(lstFeedbackResult);
                // At least one reason is required; typed text alone is not enough, while a reason
                // with empty text is accepted.
                if (lstFeedbackResult.size() == 0) {
                    Toast.makeText(Feedback_Activity.this, R.string.please_give_valid_feedback, Toast.LENGTH_SHORT).show();
                } else {
                    // Records that feedback was sent under the "Feedback" key in the
                    // "feedback_policy" preferences.
                    editor = sharedPreferences.edit();
                    editor.putBoolean("Feedback", true);
                    editor.apply();
                    editor.commit();

                    // ACTION_SEND_MULTIPLE lets EXTRA_STREAM carry a list of URIs, and the
                    // read-grant flag lets the mail app open those content URIs.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    emailIntent.setType("text/plain");
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, Feedback_Activity.this.getString(R.string.feedback_to_app));
                    // The body is the joined reasons, a blank line, then the typed text.
                    emailIntent.putExtra(Intent.EXTRA_TEXT, stringOption + "\n\n" + txtFeedback.getText().toString());
                    emailIntent.setPackage("com.google.android.gm");
                    ArrayList<Uri> uris = new ArrayList<>();//convert from paths to Android friendly Parcelable Uri's
                    // Each stored path is turned into a content URI through FileProvider so it can
                    // be shared with the mail app.
                    for (String file : lstImage) {
                        File fileIn = new File(file);
                        Uri u = FileProvider.getUriForFile(Feedback_Activity.this, "mydiary.diaryjournal.daily.diary.journal.note", fileIn);
                        uris.add(u);
                    }
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                    startActivity(emailIntent);

                    // Closes the screen as soon as the mail app is launched; the mail is not
                    // confirmed as sent.
                    finish();
                }
            }
        });

        findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 202 is handled, and each returned FeedbackModal's
        // type name is treated as an image path.
        if (requestCode == 202 && resultCode == RESULT_OK) {
            ArrayList<FeedbackModal> result = (ArrayList<FeedbackModal>) data.getSerializableExtra("result");
            // A null or empty result leaves the current images untouched.
            if (result != null && result.size() > 0) {
                new loadFeedbackImages(result).execute();
            }
            return;
        }
    }

    /**
     * The order of these calls sets the order of the chips on screen.
     */
    private void setFeedBackList() {
        lstFeedbackTips.add(new FeedbackModal(getString(R.string.app_is_not_create), false));
        lstFeedbackTips.add(new FeedbackModal(getString(R.string.bugs), false));
        lstFeedbackTips.add(new FeedbackModal(getString(R.string.too_many_ads), false));
        lstFeedbackTips.add(new FeedbackModal(getString(R.string.suggestions), false));
        lstFeedbackTips.add(new FeedbackModal(getString(R.string.others), false));
    }


    /**
     * Replaces the attached images with a new picked set: onPreExecute refills lstImage,
     * doInBackground builds the thumbnail adapter, and onPostExecute attaches it to a horizontal
     * list.
     */
    public class loadFeedbackImages extends AsyncTask<Void, Void, Void> {
        ArrayList<FeedbackModal> mResultList;

        public loadFeedbackImages(ArrayList<FeedbackModal> mResultList) {
            this.mResultList = mResultList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared first, so a new pick replaces the earlier images rather than adding to them.
            lstImage.clear();
            // Then filled with the picked images' paths, which the thumbnails and the mail use.
            for (FeedbackModal image : mResultList) {
                lstImage.add(image.getTypeName());
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            backImageAdapter = new FeedBackImage(Feedback_Activity.this, lstImage, removeItem = new FeedBackImage.onRemoveItem() {
                @Override
                public void itemRemove(int position) {
                    // Ignores a removal when the list is already empty.
                    if (lstImage.size() > 0) {
                        lstImage.remove(position);
                        // Removing the path drops the thumbnail and the mail attachment, then the
                        // whole strip rebinds so the positions stay current.
                        backImageAdapter.notifyDataSetChanged();
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Thumbnails scroll horizontally in a single row.
            rclFeedBackSelet.setLayoutManager(new LinearLayoutManager(Feedback_Activity.this, RecyclerView.HORIZONTAL, false));
            rclFeedBackSelet.setAdapter(backImageAdapter);

        }
    }


}
