package tornado.Urls;

/*
 * интерфейс для отображения ресурса по Url адрессу
 */
public interface IUrlShower
{
    void showDocument(String url);
    void showDocument(String url, String target);
    void showExternalDocument(String url);
}
