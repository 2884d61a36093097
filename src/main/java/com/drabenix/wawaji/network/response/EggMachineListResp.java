/*
 * Wraps the list of egg machines; the getter hands back the stored list itself, or null if none
 * was set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.EggMachineBean;
import java.util.List;

/**
 * The egg machines.
 */
public class EggMachineListResp extends BaseResponse {
    private List<EggMachineBean> machines;

    public List<EggMachineBean> getMachines() {
        return machines;
    }
}
