/*
 * Holds one game as the same GamesItem bean that the feed reply lists.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * One H5 game.
 */
public class H5GameInfoResp extends BaseResponse {
    private H5GameFeedResp.GamesItem game;

    public H5GameFeedResp.GamesItem getGame() {
        return game;
    }
}
