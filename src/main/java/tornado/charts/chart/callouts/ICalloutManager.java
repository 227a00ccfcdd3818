package tornado.charts.chart.callouts;

import java.util.List;

// Для взаимодействия с менеджером выносок. Чтобы выноски могли сопряжаться со своими разметками
// и со своим "менеджером"
public interface ICalloutManager {
    void removeCallouts(Class calloutsClass);

    List<ICallout> getCallouts(Class calloutsClass);

    void clear();

    void addCallout(ICallout callout, double lonb, double latb, double lone, double late);

    // поднимает данную выноску в верхний слой отрисовки, и выдвигает немного вправо, чтоб не так
    // заслонялась "скрытой" выноской. "Показывает ее целиком"
    void showCallout(ICallout callout);

    void addObserver(ICalloutManagerObserver otherObserver);

    void removeObserver(ICalloutManagerObserver otherObserver);
}
