/*
 * Stand-in for com.czt.mp3recorder (was JCenter only, not served): there is no microphone or LAME
 * encoder here, so a recording is an empty MP3 file that start() creates (or empties) and stop()
 * closes.
 */
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    private final File file;
    private FileOutputStream output;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (output != null) {
            return;
        }
        output = new FileOutputStream(file);
    }

    public void stop() {
        if (output == null) {
            return;
        }
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        output = null;
    }
}
