package tornado.charts.generalizing;

// Объекты дробящие (обобщающие) набор объектов - в зависимости от denominator'а запрошенного "на входе"
public interface IGeneralizator<E> {
    E getDenomObject(double denominator);
}
