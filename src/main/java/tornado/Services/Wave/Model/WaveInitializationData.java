/*
 * Holder that pairs the user settings with the full list of sensor attribute descriptions. Both
 * start as null until their setters are called, and the getters return the stored references
 * unchanged.
 */
package tornado.Services.Wave.Model;

import java.util.List;

public class WaveInitializationData {

    public void setUserSettings (WaveUserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public WaveUserSettings getUserSettings () {
        return userSettings;
    }

    public void setAllAttributes (List<WaveSensorAttributeDescription> allAttributes) {
        this.allAttributes = allAttributes;
    }

    public List<WaveSensorAttributeDescription> getAllAttributes () {
        return allAttributes;
    }

    private WaveUserSettings userSettings;
    private List<WaveSensorAttributeDescription> allAttributes;
}
