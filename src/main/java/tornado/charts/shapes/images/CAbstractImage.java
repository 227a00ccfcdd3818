/*
 * Pairs an image name and scale with an implementor object and hands width and height queries to
 * that implementor.
 */
package tornado.charts.shapes.images;

public class CAbstractImage implements IAbstractImage
{
	private final String imageName;
	private final int scale;
	private final IImageImplementator imageImplementor;

	public CAbstractImage(String imageName, int scale, IImageImplementator imageImplementor)
	{
		this.imageName = imageName;
		this.scale = scale;
		this.imageImplementor = imageImplementor;
	}

	public String getImageName()
	{
		return imageName;
	}

	public int getScale()
	{
		return scale;
	}

	@Override
	public int getWidth()
	{
		// Nothing is cached here: each call asks the implementor again.
		return imageImplementor.getWidth();
	}

	@Override
	public int getHeight()
	{
		return imageImplementor.getHeight();
	}
}
