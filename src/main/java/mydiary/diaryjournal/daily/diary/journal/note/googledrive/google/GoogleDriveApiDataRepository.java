package mydiary.diaryjournal.daily.diary.journal.note.googledrive.google;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Copies one local file to and from a Drive file found by name. The work runs on a background
 * thread; listeners on the returned tasks run on the main thread.
 */
public class GoogleDriveApiDataRepository {
    private static final String MIME_TYPE = "application/octet-stream";

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Drive drive;

    public GoogleDriveApiDataRepository(Drive drive) {
        this.drive = drive;
    }

    /**
     * Replaces the content of the Drive file called name, or creates it. Gives the file's id.
     */
    public Task<String> uploadFile(File localFile, String name) {
        return Tasks.call(executor, () -> {
            FileContent content = new FileContent(MIME_TYPE, localFile);
            String fileId = findFileId(name);
            if (fileId == null) {
                com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                        .setName(name)
                        .setMimeType(MIME_TYPE);
                Drive.Files.Create create = drive.files().create(metadata, content).setFields("id");
                create.getMediaHttpUploader().setDirectUploadEnabled(true);
                return create.execute().getId();
            }
            Drive.Files.Update update = drive.files().update(fileId, null, content);
            update.getMediaHttpUploader().setDirectUploadEnabled(true);
            update.execute();
            return fileId;
        });
    }

    /**
     * Writes the content of the Drive file called name over localFile. Fails with
     * FileNotFoundException, leaving localFile alone, when Drive has no such file.
     */
    public Task<Void> downloadFile(File localFile, String name) {
        return Tasks.call(executor, () -> {
            String fileId = findFileId(name);
            if (fileId == null) {
                throw new FileNotFoundException(name);
            }
            try (OutputStream out = new FileOutputStream(localFile)) {
                drive.files().get(fileId).executeMediaAndDownloadTo(out);
            }
            return null;
        });
    }

    private String findFileId(String name) throws IOException {
        String escaped = name.replace("\\", "\\\\").replace("'", "\\'");
        FileList files = drive.files().list()
                .setQ("name = '" + escaped + "' and trashed = false")
                .setSpaces("drive")
                .setFields("files(id)")
                .execute();
        if (files.getFiles() == null || files.getFiles().isEmpty()) {
            return null;
        }
        return files.getFiles().get(0).getId();
    }
}
