/*
 * Holds a base directory for subclasses, defaulting to "./". Both setters reject null, and the
 * String form also rejects an empty string, so the stored directory is never null.
 */
package org.zennovel.artifact.places205_labels_mapper;

import java.io.File;

class WithWorkDirectory {
    private File workDirectory;

    public WithWorkDirectory() {
        this.workDirectory = new File("./");
    }

    public WithWorkDirectory(File workDirectory) {
        this.setWorkDirectory(workDirectory);
    }

    public WithWorkDirectory(String workDirectory) {
        this.setWorkDirectory(workDirectory);
    }

    public File getWorkDirectory() {
        return this.workDirectory;
    }

    public void setWorkDirectory(File workDirectory) {
        if (workDirectory == null)
            throw new NullPointerException("Invalid work directory.");
        this.workDirectory = workDirectory;
    }

    public void setWorkDirectory(String workDirectory) {
        if (workDirectory == null)
            throw new NullPointerException("Invalid work directory.");
        else if (workDirectory.isEmpty())
            throw new IllegalArgumentException("Work directory is empty.");
        // Delegates to the File overload so both paths share one null check and one assignment.
        this.setWorkDirectory(new File(workDirectory));
    }
}
