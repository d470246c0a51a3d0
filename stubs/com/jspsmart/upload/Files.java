/* Stand-in (see SmartUpload): the file fields of a multipart request, in form order. */
package com.jspsmart.upload;

import java.util.ArrayList;
import java.util.List;

public class Files {
    private final List<File> files = new ArrayList<>();

    void add(File file) {
        files.add(file);
    }

    public int getCount() {
        return files.size();
    }

    public File getFile(int index) {
        return files.get(index);
    }
}
