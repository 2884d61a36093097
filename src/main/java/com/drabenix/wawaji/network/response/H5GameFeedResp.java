/*
 * Holds a list of H5 game entries. Each entry is a nested read-only bean with an id, name,
 * picture, link and two int counts, and H5GameInfoResp reuses that bean for a single game.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The H5 games.
 */
public class H5GameFeedResp extends BaseResponse {
    private List<GamesItem> games;

    public List<GamesItem> getGames() {
        return games;
    }

    /**
     * An H5 game: its page, picture, players online and coins to start.
     */
    public static class GamesItem implements Serializable {
        private String id;
        private String name;
        private String coverimg;
        private String link;
        /**
         * Players online and the start price are ints, so an unset value reads as zero.
         */
        private int onlines;
        private int startCoins;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getLink() {
            return link;
        }

        public int getOnlines() {
            return onlines;
        }

        public int getStartCoins() {
            return startCoins;
        }
    }
}
