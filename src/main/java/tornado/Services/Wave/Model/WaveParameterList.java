/*
 * Pairs a list of sample timestamps with the parameters sampled over them.
 */
package tornado.Services.Wave.Model;

import java.util.Date;
import java.util.List;

public class WaveParameterList {

    public WaveParameterList(List<Date> dateTimeList, List<WaveParameter> parametersList) {
        this.dateTimeList = dateTimeList;
        this.parametersList = parametersList;
    }

    private List<Date> dateTimeList;
    private List<WaveParameter> parametersList;

    public List<Date> getDateTimeList() {
        return dateTimeList;
    }

    public List<WaveParameter> getParametersList() {
        return parametersList;
    }

    /**
     * Counts messages as the number of timestamps, regardless of how many values any parameter
     * holds.
     */
    public int getMessagesCount() {
        return dateTimeList.size();
    }
}
