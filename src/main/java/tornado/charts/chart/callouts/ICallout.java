package tornado.charts.chart.callouts;

public interface ICallout {
    // Раскроет сам
    void show();

    // Свернет сам
    void hide();

    // Попросят "подчеркнуть"
    void highlight();

    // Возвращает отрисовку в исходное
    void deHighlight();
}
