package teltevio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

//file chooser filter: folders and files whose extension is one of the given ones, in any case
class ExtensionFileFilter extends FileFilter {
    String description;
    String[] extensions;

    ExtensionFileFilter(String description, String[] extensions) {
        this.description = description;
        this.extensions = extensions;
    }

    public boolean accept(File file) {
        // Directories always pass, so the chooser can still be browsed into them.
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        for (String extension : extensions) {
            // Both sides are lowercased and a dot is required: "txt" matches "A.TXT", not "atxt".
            if (name.toLowerCase().endsWith("." + extension.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return description;
    }
}
