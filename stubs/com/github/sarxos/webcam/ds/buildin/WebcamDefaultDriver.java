/*
 * Stand-in for the webcam device: these machines have no camera. It takes the place of
 * webcam-capture's built-in driver (the one Webcam.getDefault() falls back to) and hands out
 * the library's own dummy camera, which paints moving frames, so the program's capture code
 * (velviRix.captureImage) runs unchanged. Leave stubs/ out of the build to use a real camera.
 */
package com.github.sarxos.webcam.ds.buildin;

import com.github.sarxos.webcam.ds.dummy.WebcamDummyDriver;

public class WebcamDefaultDriver extends WebcamDummyDriver {

    public WebcamDefaultDriver() {
        super(1);
    }
}
