package tornado.charts.editor;

// предо на каждое изменение (обобщенное)
public interface IEdVectorIOExObserver {
     void onChanged();
}
