package com.drabenix.wawaji.gl;

/**
 * Stand-in for the coin-pusher room's background-coin layer of its GL renderer (the renderer is
 * not rebuilt here): it keeps the coin speed, count and size it is given and draws no coins;
 * its texture is the input texture handed on unchanged.
 */
public class AudioHelper {
    private int speed;
    private double count;
    private int width;
    private int height;
    private int input;

    public void init() {
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void render() {
    }

    public void setInput(int texture) {
        input = texture;
    }

    public int getTexture() {
        return input;
    }
}
