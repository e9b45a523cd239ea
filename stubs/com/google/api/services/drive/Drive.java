/*
 * Stand-in for the Google Drive API client (Drive is a server that can't be had here). It keeps the
 * Drive in a local folder, named by the system property "drive.folder" (default: "drive" in the
 * temporary folder): a Drive folder is a sub-folder named by its id, and a file's id is
 * "<folder id>/<name>". It really creates, lists and reads those files.
 */
package com.google.api.services.drive;

import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Drive {
    private static final Pattern IN_PARENTS = Pattern.compile("'([^']*)' in parents");

    private final java.io.File root;

    Drive(Builder builder) {
        root = new java.io.File(System.getProperty("drive.folder",
                new java.io.File(System.getProperty("java.io.tmpdir"), "drive").getPath()));
    }

    public Files files() {
        return new Files();
    }

    public static class Builder {
        private String applicationName;

        /**
         * The transport, JSON factory and initializer are all ignored here, unlike the real
         * builder, which keeps them for sending requests to Drive.
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
        }

        public Builder setApplicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public Drive build() {
            return new Drive(this);
        }
    }

    public class Files {
        public Create create(com.google.api.services.drive.model.File metadata, AbstractInputStreamContent content) {
            return new Create(metadata, content);
        }

        public List list() {
            return new List();
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public class Create {
            private final com.google.api.services.drive.model.File metadata;
            private final AbstractInputStreamContent content;

            Create(com.google.api.services.drive.model.File metadata, AbstractInputStreamContent content) {
                this.metadata = metadata;
                this.content = content;
            }

            /**
             * The fields are ignored and the answer always has the id and name, whereas the real
             * call returns only the fields asked for.
             */
            public Create setFields(String fields) {
                return this;
            }

            public com.google.api.services.drive.model.File execute() throws IOException {
                String folder = metadata.getParents() == null || metadata.getParents().isEmpty()
                        ? "root" : metadata.getParents().get(0);
                java.io.File dir = new java.io.File(root, folder);
                dir.mkdirs();
                try (InputStream in = content.getInputStream();
                     OutputStream out = new FileOutputStream(new java.io.File(dir, metadata.getName()))) {
                    copy(in, out);
                }
                return new com.google.api.services.drive.model.File()
                        .setId(folder + "/" + metadata.getName()).setName(metadata.getName());
            }
        }

        public class List {
            private String q = "";

            public List setQ(String q) {
                this.q = q;
                return this;
            }

            public List setSpaces(String spaces) {
                return this;
            }

            public List setFields(String fields) {
                return this;
            }

            /** Lists the files of the folder named in "'<id>' in parents", or of every folder. */
            public FileList execute() {
                // Any other part of the query is ignored, and all matches come back in one list,
                // without the paging real Drive uses.
                java.util.List<com.google.api.services.drive.model.File> files = new ArrayList<>();
                Matcher parent = IN_PARENTS.matcher(q);
                java.io.File[] folders = parent.find()
                        ? new java.io.File[]{new java.io.File(root, parent.group(1))} : root.listFiles();
                if (folders != null) {
                    for (java.io.File folder : folders) {
                        java.io.File[] inside = folder.listFiles();
                        if (inside == null) {
                            continue;
                        }
                        for (java.io.File file : inside) {
                            files.add(new com.google.api.services.drive.model.File()
                                    .setId(folder.getName() + "/" + file.getName()).setName(file.getName()));
                        }
                    }
                }
                return new FileList(files);
            }
        }

        public class Get {
            private final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            public void executeMediaAndDownloadTo(OutputStream out) throws IOException {
                try (InputStream in = new FileInputStream(new java.io.File(root, fileId))) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
