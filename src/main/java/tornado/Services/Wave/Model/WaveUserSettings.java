package tornado.Services.Wave.Model;

import java.util.List;

public class WaveUserSettings {

    public void setSelectedParameterIndices(List<Integer> list) {
        selectedParameterIndices = list;
    }

    public List<Integer> getSelectedParameterIds() {
        return selectedParameterIndices;
    }

    private List<Integer> selectedParameterIndices;

}
