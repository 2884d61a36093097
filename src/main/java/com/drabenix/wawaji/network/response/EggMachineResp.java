/*
 * Holds one egg machine with its dolls and adds a linear search of those dolls by id.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import java.util.List;

/**
 * An egg machine and its dolls.
 */
public class EggMachineResp extends BaseResponse {
    private EggMachineBean machine;
    private List<DollBean> dolls;

    public EggMachineBean getMachine() {
        return machine;
    }

    public List<DollBean> getDolls() {
        return dolls;
    }

    /**
     * The machine's doll with the given id, or null.
     */
    public DollBean getDollById(String dollId) {
        // A null list gives null. Dolls with a null id are skipped, the first equal id wins over
        // any later duplicates, and a null dollId matches none.
        if (dolls != null) {
            for (DollBean doll : dolls) {
                if (doll.get_id() != null && doll.get_id().equals(dollId)) {
                    return doll;
                }
            }
        }
        return null;
    }
}
