/*
 * Holds a user's selected parameter ids as one list property that is stored and returned
 * unchanged.
 */
package tornado.Services.Wave.Model;

import java.util.List;

public class WaveUserSettings {

    public void setSelectedParameterIds(List<Integer> list) {
        // Keeps the caller's list reference itself, so later changes to that list show through the
        // getter.
        selectedParameterIds = list;
    }

    public List<Integer> getSelectedParameterIds() {
        return selectedParameterIds;
    }

    private List<Integer> selectedParameterIds;

}
