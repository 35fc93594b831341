/*
 * Backs up the app's SQLite journal database file to Google Drive, restores it from there, and
 * stores an auto-sync preference. onCreate reads the saved language, last backup date, sync flag
 * and stored repository string from the "Daily_Journal" preferences. It then builds the views and
 * a non-cancelable progress dialog, and counts the notes once to decide whether backup is allowed.
 * Backup and restore both go through startGoogleDriveSignIn from the GoogleDriveActivity base,
 * whose success callback fills repository and the saved "repo" string that the click handlers then
 * test. The progress dialog is shown before an upload or download starts and is closed by the task
 * listeners or by a failed sign-in.
 */
package mydiary.diaryjournal.daily.diary.journal.note.googledrive;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.googledrive.google.GoogleDriveActivity;
import mydiary.diaryjournal.daily.diary.journal.note.googledrive.google.GoogleDriveApiDataRepository;

/**
 * Extends GoogleDriveActivity so that sign-in results arrive through the two overridden callbacks
 * below.
 */
public class BackupAndRestoreActivity extends GoogleDriveActivity {
    TextView txtDiviceName, txtBackupTime, txt_Backup, txtRestore,txt1,txt2;
    /**
     * typedValue holds the text_regular color for the unsynced state and typedValue1 holds
     * text_bold for the synced state; both are resolved in onCreate before the checkbox listener
     * can use them.
     */
    private TypedValue typedValue, typedValue1;
    ImageView img_Back;
    /**
     * String form of the repository saved under "repo". Only whether it is empty is tested, to
     * choose between a bare sign-in and a transfer.
     */
    private String googleRepository;
    DBHandler dbHandler;
    /**
     * Loaded once in onCreate; its size sets checkNotesDB.
     */
    ArrayList<ModelNotesDATA> lst_AllData = new ArrayList<>();
    /**
     * True when the database held at least one note when the screen opened; when false, backup is
     * refused with a no_data toast.
     */
    boolean checkNotesDB = false;
    String TimeDate, BackupDate;
    private static final String DATE_PATTERN = "EEEE,  dd.LLLL.yyyy HH:mm:ss aaa";
    boolean autoSync;

    private String language;
    CheckBox ck_Sync;

    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;


    /**
     * Null until onGoogleDriveSignedInSuccess runs in this activity instance; both transfer paths
     * check it to decide whether to sign in first.
     */
    private GoogleDriveApiDataRepository repository;
    private SQLiteDatabase database;

    /**
     * Built once by Show_Dialoge in onCreate, before any click handler can show or dismiss it.
     */
    private Dialog progressDoalog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate and setContentView so the layout inflates
        // with the chosen style and the attributes resolved later match it.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);


        // All state this screen persists lives in this preferences file.
        sharedPreferences = getSharedPreferences("Daily_Journal", MODE_PRIVATE);
        language = sharedPreferences.getString("check_language", "");
        BackupDate = sharedPreferences.getString("BackupDate", "");

        autoSync=sharedPreferences.getBoolean("syncBackup",false);
        // An empty value means onGoogleDriveSignedInSuccess has never stored a repository.
        googleRepository = sharedPreferences.getString("repo", "");
        // The locale is set before inflation so string resources come out in the stored language.
        Utils.setApplicationLocale(language, this);
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_and_restore);



        Utils.FullScreenTheme(this,0, true);

        txtDiviceName = (TextView) findViewById(R.id.txtDiviceName);
        txtBackupTime = (TextView) findViewById(R.id.txtBackupTime);
        txt_Backup = (TextView) findViewById(R.id.txt_Backup);
        txtRestore = (TextView) findViewById(R.id.txtRestore);
        img_Back = (ImageView) findViewById(R.id.img_Back);
        ck_Sync = (CheckBox) findViewById(R.id.ck_Sync);

        txt1=(TextView)  findViewById(R.id.txt1);
        txt2=(TextView)  findViewById(R.id.txt2);







        img_Back = (ImageView) findViewById(R.id.img_Back);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });


        dbHandler = new DBHandler(this);
        editor = sharedPreferences.edit();

        database =  dbHandler.getWritableDatabase();
        // A snapshot taken once; notes added later do not change checkNotesDB until the screen is
        // created again.
        lst_AllData = dbHandler.getAllData();





    // Must run before any listener is attached, since every transfer path calls show or dismiss on
    // progressDoalog.
    Show_Dialoge();




        if (lst_AllData.size()==0) {
            checkNotesDB=false;
        }
        else
        {
            checkNotesDB=true;

        }



        // These resolved colors serve both the initial checkbox state below and the checkbox
        // listener later.
        typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.text_regular, typedValue, true);


        typedValue1 = new TypedValue();
        getTheme().resolveAttribute(R.attr.text_bold, typedValue1, true);


        // Only a stored true sets the check; with false the checkbox keeps its layout default and
        // just gets the unselected drawable.
        if (autoSync) {
            ck_Sync.setChecked(true);
            ck_Sync.setButtonDrawable(R.drawable.ic_selected);
            txt1.setTextColor(typedValue1.data);
            txt2.setTextColor(typedValue1.data);
        }
        else
        {
            ck_Sync.setButtonDrawable(R.drawable.ic_unselect);

            txt1.setTextColor(typedValue.data);
            txt2.setTextColor(typedValue.data);
        }

        // With no saved backup date, the label shows the current time instead.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
        TimeDate = simpleDateFormat.format(date);

        if (BackupDate.equals("")){
            txtBackupTime.setText(TimeDate);
        }
        else {
            txtBackupTime.setText(BackupDate);
        }

        // Device label is the brand and the model joined by one space.
        txtDiviceName.setText(Build.BRAND + " " + Build.MODEL);

        txt_Backup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Checks run in order: connectivity, then at least one note, then a stored
                // repository string. Each failed check ends with a toast or a bare sign-in.
                if (Utils.isOnline(BackupAndRestoreActivity.this)) {

                    if (checkNotesDB) {

                        // The whole SQLite file named Daily_JournalDB is uploaded, with its path
                        // passed as the second argument.
                        File db = getDatabasePath("Daily_JournalDB");

                        Log.e("repos==>", "onClick:11 " + googleRepository);

                        // With no stored repository string only sign-in runs here, so the user
                        // must tap backup again to upload.
                        if (!googleRepository.equals("")) {




                            // The stored string survives restarts but the repository object does
                            // not, so a fresh instance signs in again before uploading.
                            if (repository == null) {

                                progressDoalog.show();

                                // The upload runs once the sign-in flow delivers the Drive service
                                startGoogleDriveSignIn(new Runnable() {
                                    public void run() {


                                        // The sign-in callback sets repository first; a failed
                                        // sign-in closes the dialog there instead.
                                        if (repository != null) {


                                            // On success: a toast, the backup date is recorded,
                                            // and the dialog is closed. On failure: an error
                                            // toast, and the dialog is closed.
                                            repository.uploadFile(db, db.getPath())
                                                    .addOnSuccessListener(v -> Toast.makeText(BackupAndRestoreActivity.this, "Upload success", Toast.LENGTH_SHORT).show())
                                                    .addOnSuccessListener(v -> saveBackupDate())
                                                    .addOnFailureListener(v -> Toast.makeText(BackupAndRestoreActivity.this, "Error upload", Toast.LENGTH_SHORT).show())
                                                    .addOnSuccessListener(v -> progressDoalog.dismiss())
                                                    .addOnFailureListener(v -> progressDoalog.dismiss());
                                        } else {

                                            progressDoalog.dismiss();
                                        }


                                    }

                                });


                            } else {


                                progressDoalog.show();
                                // Same listener chain as the branch above, without waiting for
                                // sign-in.
                                repository.uploadFile(db, db.getPath())
                                        .addOnSuccessListener(v -> Toast.makeText(BackupAndRestoreActivity.this, "Upload success", Toast.LENGTH_SHORT).show())
                                        .addOnSuccessListener(v -> saveBackupDate())
                                        .addOnFailureListener(v -> Toast.makeText(BackupAndRestoreActivity.this, "Error upload", Toast.LENGTH_SHORT).show())
                                        .addOnSuccessListener(v -> progressDoalog.dismiss())
                                        .addOnFailureListener(v -> progressDoalog.dismiss());

                            }


                        } else {


                            startGoogleDriveSignIn();


                        }
                    } else {


                        Toast.makeText(BackupAndRestoreActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();


                    }


                } else {


                    Toast.makeText(BackupAndRestoreActivity.this, getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();


                }


            }
        });


        // Persists the flag and swaps the drawable and text colors to match; this file reads the
        // stored flag back only in onCreate.
        ck_Sync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                try {
                    if (b) {
                        editor.putBoolean("syncBackup", true);
                        editor.apply();
                        editor.commit();
                        ck_Sync.setButtonDrawable(R.drawable.ic_selected);
                        txt1.setTextColor(typedValue1.data);
                        txt2.setTextColor(typedValue1.data);


                    } else {
                        editor.putBoolean("syncBackup", false);
                        editor.apply();
                        editor.commit();
                        txt1.setTextColor(typedValue.data);
                        txt2.setTextColor(typedValue.data);
                        ck_Sync.setButtonDrawable(R.drawable.ic_unselect);

                    }
                } catch (Exception e) {
                    Log.e("TAG", "onCheckedChanged: " + e.getMessage());
                }

            }
        });



        // Restore is delegated so that sign-in state is checked the same way as for backup.
        txtRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              RetoreData(view);

            }
        });






    }



    /**
     * Called by the base class after a successful sign-in. Both toString values are stored, but
     * this file reads back only "repo", and only to test whether it is empty.
     */
    @Override
    protected void onGoogleDriveSignedInSuccess(Drive driveService) {

        repository = new GoogleDriveApiDataRepository(driveService);

        editor.putBoolean("GoogleUser", true);
        editor.putString("repo", repository.toString());
        googleRepository = repository.toString();
        editor.putString("driveRepo", driveService.toString());
        editor.apply();
        editor.commit();

    }

    /**
     * Records the failure under GoogleUser and closes the progress dialog that a backup or restore
     * may have shown.
     */
    @Override
    protected void onGoogleDriveSignedInFailed(ApiException error) {

        editor.putBoolean("GoogleUser", false);
        editor.apply();
        editor.commit();
        progressDoalog.dismiss();

    }

    /**
     * Mirrors the backup flow: without a stored repository string it only signs in; otherwise it
     * shows the dialog and downloads.
     */
    public void RetoreData(View view) {

        Log.e("googleRepo0123", "RetoreData: " + googleRepository);

        if (!googleRepository.equals("")) {


            progressDoalog.show();


            // When repository is already set, sign-in is restarted and the download runs once it
            // succeeds. When it is null, RoomdataDownload starts sign-in and waits on its own.
            if (repository != null) {




                startGoogleDriveSignIn(new Runnable() {
                    public void run() {

                        RoomdataDownload();
                    }
                });


            } else {
                RoomdataDownload();
            }


        } else {

            startGoogleDriveSignIn();


        }

    }


    /**
     * Downloads the Drive copy over the local database file at the same path. The caller must
     * already have shown the dialog, because every outcome here dismisses it.
     */
    public void RoomdataDownload() {


        File db = getDatabasePath("Daily_JournalDB");

        Log.e("DataBase==>", "RoomdataDownload: " + db);

        // The download below waits for the sign-in callback to set repository.
        if (repository == null) {



            startGoogleDriveSignIn(new Runnable() {
                public void run() {

                    // The sign-in callback sets repository first; a failed sign-in closes
                    // the dialog there instead.
                    if (repository == null) {
                        progressDoalog.dismiss();
                        return;
                    }

                    // Both listeners close the dialog, so it never stays open after the task ends.
                    repository.downloadFile(db, db.getPath())
                            .addOnSuccessListener(v -> {


                                progressDoalog.dismiss();

                                Toast.makeText(BackupAndRestoreActivity.this, "Downloaded", Toast.LENGTH_SHORT).show();
                            })
                            .addOnFailureListener(e -> {

                                Toast.makeText(BackupAndRestoreActivity.this, "Failed", Toast.LENGTH_SHORT).show();


                                progressDoalog.dismiss();


                            });
                }
            });


        } else {


            repository.downloadFile(db, db.getPath())
                    .addOnSuccessListener(v -> {

                        progressDoalog.dismiss();
                        Toast.makeText(BackupAndRestoreActivity.this, "Downloaded", Toast.LENGTH_SHORT).show();

                    })
                    .addOnFailureListener(e -> {

                        Toast.makeText(BackupAndRestoreActivity.this, "Failed", Toast.LENGTH_SHORT).show();

                        progressDoalog.dismiss();

                    });


        }


    }

    @Override
    public void onResume() {

        super.onResume();
        // Re-creates the editor on each return to the screen; later writes go through this one.
        editor = sharedPreferences.edit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handler opened in onCreate.
        dbHandler.close();
    }


    /**
     * Runs only after a successful upload. It stores the formatted current time under BackupDate
     * and shows it in the label, so the next onCreate displays it instead of the current time.
     */
    private void saveBackupDate() {
        BackupDate = new SimpleDateFormat(DATE_PATTERN).format(new Date());
        editor.putString("BackupDate", BackupDate);
        editor.apply();
        txtBackupTime.setText(BackupDate);
    }

    /**
     * Builds the untitled progress dialog from the driveload_dialog layout; it is not shown here,
     * only prepared for the transfer code.
     */
    public void Show_Dialoge() {
        progressDoalog = new Dialog(this,R.style.MyDialog);

        progressDoalog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // It cannot be dismissed by back or outside touch; only the upload/download listeners and
        // a failed sign-in close it.
        progressDoalog.setCancelable(false);

        progressDoalog.setContentView(R.layout.driveload_dialog);


    }

}
