package tornado.charts.parsers;

import java.util.regex.Pattern;

import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;
import tornado.utils.RegEx.NamedMatcher;
import tornado.utils.RegEx.NamedPattern;
import tornado.utils.StringUtils;

/**
 * Содержит методы для парсинга координат и углов из строки, имеющей произвольный формат.
 */
public final class LocationParser
{
	/**
	 * Шаблон "D M".
	 */
	private static final String DegreeMinutePattern = "^\\s*(?<latSuf1>[NS])?(?<latDeg>.+?)[D\\*°\\s](?<latMin>.+?)[M'′’]?\\s*(?<latSuf2>[NS])?\\s+(?<lonSuf1>[EW])?(?<lonDeg>.+?)[D\\*°?\\s](?<lonMin>.+?)[M'′’]?\\s*(?<lonSuf2>[EW])?\\s*$";

	/**
	 * Шаблон "D M S".
	 */
	private static final String DegreeMinuteSecondPattern = "^\\s*(?<latSuf1>[NS])?(?<latDeg>.+?)[D\\*°\\s](?<latMin>.+?)[M'′’\\s](?<latSec>.+?)[\"″”]?\\s*(?<latSuf2>[NS])?\\s+(?<lonSuf1>[EW])?(?<lonDeg>.+?)[D\\*°\\s](?<lonMin>.+?)[M'′’\\s](?<lonSec>.+?)[\"″”]?\\s*(?<lonSuf2>[EW])?\\s*$";

	/**
	 * Шаблон "D".
	 */
	private static final String DegreePattern = "^\\s*(?<latSuf1>[NS])?(?<latDeg>.+?)[D\\*°]?\\s*(?<latSuf2>[NS])?\\s+(?<lonSuf1>[EW])?(?<lonDeg>.+?)[D\\*°]?\\s*(?<lonSuf2>[EW])?\\s*$";

	/**
	 * Регулярное выражение для Градусов
	 */
	private static final NamedPattern DegreeRegex = NamedPattern.compile(DegreePattern,
		Pattern.CASE_INSENSITIVE);

	/** 
	 Регулярное выражение для Градусов,Минут
	*/
	private static final NamedPattern DegreeMinuteRegex = NamedPattern.compile(DegreeMinutePattern,
		Pattern.CASE_INSENSITIVE);

	/** 
	 Регулярное выражение для Градусов,Минут,Секунд
	*/
	private static final NamedPattern DegreeMinuteSecondRegex = NamedPattern.compile(DegreeMinuteSecondPattern,
		Pattern.CASE_INSENSITIVE);

	/**
	 * Разбор координат в строке.
	 * @param value Строка, содержащая координаты в произвольном формате.
	 * @return Возвращает гео-точку или null.
	 */
	public static GPOINT parse(String value)
	{
		// The most detailed pattern is tried first. A looser pattern puts several numbers into one
		// lazy group, that group fails to parse, and the next pattern gets its turn.
		GPOINT res = null;

		// попытка разобрать по шаблону: D M S
		res = parse(value, DegreeMinuteSecondRegex);

		if (res != null)
			return res;

		// попытка разобрать по шаблону: D M
		res = parse(value, DegreeMinuteRegex);

		if (res != null)
			return res;

		// попытка разобрать по шаблону: D
		res = parse(value, DegreeRegex);

		return res;
	}

	/**
	 * Возвращает точку, полученную из строки по определенному паттерну.
	 * @param value Исходная строка с коодинатами.
	 * @param regex Шаблон для разбора координат.
	 * @return Точка или null в случае ошибки.
	 */
	private static GPOINT parse(String value, NamedPattern regex)
	{
		GPOINT res = null;

		if ((value != null) && !(value.equals("")))
		{
			// ", " and "; " become spaces, so these separators count as the whitespace the
			// patterns require between latitude and longitude.
			NamedMatcher match = regex.matcher(value.replace(", ", " ").replace("; ", " "));
			if (match.find())
			{

				Double lat100Sec = parseLatitude(match);
				Double lon100Sec = parseLongitude(match);

				// формирование итогового результата
				res = createLocation(lat100Sec, lon100Sec);
			}
		}

		return res;
	}

	/**
	 * Разбор широты данной в строке.
	 * @param value Строка содержащая широту.
	 * @return Широта в 100Sec.
	 */
	public static Double parseLatitude(String value)
	{
		Double res = null;

		// попытка разобрать по шаблону: D M S
		res = parseLatitude(value + " 0D 0M 0S", DegreeMinuteSecondRegex);
		if (res != null)
			return res;

		// попытка разобрать по шаблону: D M
		res = parseLatitude(value + " 0D 0M", DegreeMinuteRegex);
		if (res != null)
			return res;

		// попытка разобрать по шаблону: D
		res = parseLatitude(value + " 0D", DegreeRegex);

		return res;
	}

	/**
	 * Разбор широты в строке по паттерну.
	 * @param value Строка содержащая широту.
	 * @param pattern Паттерн для разбора.
	 * @return Широта в BASE (100Sec)
	 */
	private static Double parseLatitude(String value, NamedPattern pattern)
	{

		Double res = null;

		if (!StringUtils.isNullOrWhitespace(value))
		{
			NamedMatcher match = pattern.matcher(value.replace(", ", " ").replace("; ", " "));

			if (match.find())
			{
				res = parseLatitude(match);
			}
		}

		return res;
	}

	/**
	 * Разбор широты в строке по паттерну.
	 * @param Match Совпадения с паттерном.
	 * @return Широта в BASE (100Sec)
	 */
	private static Double parseLatitude(final NamedMatcher Match)
	{
		String latSuf = tryGetValue(Match, "latSuf1");

		// The hemisphere letter may come either before or after the number.
		if (latSuf == null || latSuf.equals(""))
		{
			latSuf = tryGetValue(Match, "latSuf2");
		}

		Double lat100Sec = parseAngle(latSuf, tryGetValue(Match, "latDeg"), tryGetValue(Match, "latMin"), tryGetValue(
			Match, "latSec"));

		return lat100Sec;
	}

	/**
	 * Разбор долготы данной в строке.
	 * @param value Строка содержащая долготу.
	 * @return Долгота в BASE(100Sec)
	 */
	public static Double parseLongitude(String value)
	{
		Double lon100Sec = null;

		// A dummy latitude is prepended for the same reason. Only the longitude groups are read.
		lon100Sec = parseLongitude("0D 0M 0S " + value, DegreeMinuteSecondRegex);
		if (lon100Sec != null)
			return lon100Sec;

		lon100Sec = parseLongitude("0D 0M " + value, DegreeMinuteRegex);
		if (lon100Sec != null)
			return lon100Sec;

		lon100Sec = parseLongitude("0D " + value, DegreeRegex);

		return lon100Sec;
	}

	/**
	 * Разбор долготы данной в строке по паттерну.
	 * @param value Строка содержащая долготу.
	 * @param pattern Паттерн для разбора.
	 * @return Долгота в 100Sec
	 */
	private static Double parseLongitude(String value, NamedPattern pattern)
	{
		Double res = null;

		if (!StringUtils.isNullOrWhitespace(value))
		{
			NamedMatcher match = pattern.matcher(value.replace(", ", " ").replace("; ", " "));

			if (match.find())
			{
				res = parseLongitude(match);
			}
		}
		return res;
	}

	/**
	 * Разбор долготы в строке по паттерну.
	 * @param m Совпадения с паттерном.
	 * @return Долгота в 100Sec.
	 */
	private static Double parseLongitude(NamedMatcher m)
	{
		String lonSuf = tryGetValue(m, "lonSuf1");

		if (lonSuf == null || lonSuf.equals(""))
		{
			lonSuf = tryGetValue(m, "lonSuf2");
		}

		Double lon100Sec = parseAngle(lonSuf, tryGetValue(m, "lonDeg"), tryGetValue(m, "lonMin"), tryGetValue(m,
			"lonSec"));

		return lon100Sec;
	}

	/**
	 * Разбор угла в десятичной сис-ме.
	 * @param suffix Суффикс (N, S, W, E).
	 * @param degrees Градусы
	 * @param minutes Минуты
	 * @param seconds Секунды
	 * @return Угол в 100Sec
	 */
	private static Double parseAngle(String suffix, String degrees, String minutes, String seconds)
	{
		Double res = null;
		double i = 0, m = 0, s = 0;

		try
		{
			// A null or non-numeric degree part throws here, and the catch then returns null.
			// Minutes and seconds missing from the pattern stay 0.
			i = Double.parseDouble(degrees);

			if (minutes != null)
			{
				m = Double.parseDouble(minutes);
			}

			if (seconds != null)
			{
				s = Double.parseDouble(seconds);
			}
		}
		catch (Exception fEx)
		{
			return res;
		}

		m = Math.abs(m);
		s = Math.abs(s);

		if ((suffix == null) || suffix.equals(""))
		{
			// The string is checked rather than i, so "-0 30" keeps its sign even though the
			// degrees parse to -0.0. The minus on the degrees then applies to the minutes and
			// seconds too.
			if (degrees.startsWith("-"))
			{
				m = -m;
				s = -s;
			}

			res = AngleFromDegrees(i, m, s);
		}
		else
		{
			// When a hemisphere letter is present, any sign on the degrees is ignored. S and W
			// always give a negative angle, N and E a positive one.
			double deg = Math.abs(i);

			if (suffix.equalsIgnoreCase("S") //
			|| suffix.equalsIgnoreCase("W"))
			{
				res = AngleFromDegrees(-deg, -m, -s);
			}
			else
			{
				res = AngleFromDegrees(deg, m, s);
			}
		}

		return res;
	}

	/**
	 * Принемает угол, заданный в градусах/минутах/секундах и возвращает угол в 100Sec.
	 * @param degrees Градусы
	 * @param minutes Минуты
	 * @param seconds Секунды
	 * @return Угол в 100Sec
	 */
	private static double AngleFromDegrees(double degrees, double minutes, double seconds)
	{
		return CrtAux.GEO_1_DEG * degrees // градусы
		+ CrtAux.GEO_1_MIN * minutes // минуты
		+ seconds * CrtAux.GEO_1_SEC; // секунды
	}

	/**
	 * Формирует гео-точку на основе широты и долготы.
	 * @param lat100Sec Широта в 100Sec.
	 * @param lon100Sec Долгота в 100Sec.
	 * @return Гео-точка.
	 */
	private static GPOINT createLocation(Double lat100Sec, Double lon100Sec)
	{
		// широта не более 85 градусов, долгота не более 180 градусов
		return (lat100Sec != null) && (lon100Sec != null) && !(lat100Sec > CrtAux.GEO_MAX_LAT)
			&& !(lat100Sec < CrtAux.GEO_MIN_LAT) && !(Math.abs(lon100Sec) > CrtAux.GEO_180_DEG) ? new GPOINT(lat100Sec, lon100Sec) : null;
	}

	/**
	 * Returns null when the group is absent or the lookup throws. The D and D M patterns have no
	 * seconds group, and their minutes and seconds then count as 0.
	 */
	private static String tryGetValue(NamedMatcher m, String name)
	{
		String res = null;
		try
		{
			res = m.namedGroups().get(name);
		}
		catch (Exception ex)
		{
		}

		return res;
	}
}
