package com.drabenix.wawaji.gl;

/**
 * Stand-in for the coin-pusher room's drop-effect pass of its GL renderer (the renderer is not
 * rebuilt here): a pass-through stage that keeps its size and hands its input texture on as its
 * output.
 */
public class ApiObserver {
    private int width;
    private int height;
    private int input;

    public void setup() {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setInput(int texture) {
        input = texture;
    }

    public int getOutput() {
        return input;
    }
}
