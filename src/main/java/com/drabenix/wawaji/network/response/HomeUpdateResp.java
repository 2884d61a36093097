/*
 * Pairs each of three lists (rooms, grabs and banners) with its own md5 string, each read through
 * getters only; the banner entries reuse the nested bean of BannerRsp.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.RoomBean;
import java.util.List;

/**
 * The home feed; a part whose md5 did not change comes back empty.
 */
public class HomeUpdateResp extends BaseResponse {
    private String rooms_md5;
    private String grabs_md5;
    private String banners_md5;
    /**
     * An empty list here may only mean that its md5 did not change, so it should not be read as
     * having no rooms; the same holds for the two lists below.
     */
    private List<RoomBean> roomBeans;
    private List<GrabBean> grabBeans;
    private List<BannerRsp.BannersBean> bannersBeans;

    public String getRooms_md5() {
        return rooms_md5;
    }

    public String getGrabs_md5() {
        return grabs_md5;
    }

    public String getBanners_md5() {
        return banners_md5;
    }

    public List<RoomBean> getRoomBeans() {
        return roomBeans;
    }

    public List<GrabBean> getGrabBeans() {
        return grabBeans;
    }

    public List<BannerRsp.BannersBean> getBannersBeans() {
        return bannersBeans;
    }
}
