/*
 * Decodes an order-3 PPM stream. The first three symbols come straight from the order-0 model.
 * After that, decoding starts in the three-symbol context and drops through the two-symbol,
 * one-symbol and order-0 models for as long as the escape is decoded. Each model that returned the
 * escape then learns the real symbol, matching PPMEncoder.TryPut. Models that gave the symbol are
 * updated inside decode_symbol. Add then shifts the symbol into the context.
 */
package belrinix.pack;

import java.io.IOException;
import java.io.InputStream;

public class PPMDecoder extends ArDecoder
{
  
  /**
   * Holds the last three symbols, oldest first. Total counts up to 3 and then stays there.
   */
  private int[] Prefix=new int[3];
  private int Total=0;
  private final ModelTree Order0;

  public PPMDecoder( int number_of_chars,int max_frequency,InputStream _Stream) throws IOException
  {
    super( _Stream );
    Order0=new ModelTree(number_of_chars,max_frequency);
    // SetDummy also registers the escape value, so the order-0 model can decode any symbol.
    Order0.SetDummy();
  }
  
  private final void Add( int ch )
  {
    if ( Total<3 )
    {
      Prefix[Total]=ch;
      ++Total;
    }
    else
    {
      Prefix[0]=Prefix[1];
      Prefix[1]=Prefix[2];
      Prefix[2]=ch;
    }
  }

  public final int Get() throws IOException
  {
    int uch;
    if ( Total<3 )
      uch=decode_symbol( Order0 );
    else
    {
      ArModel Model3=Order0.GetSubModel3( Prefix[0],Prefix[1],Prefix[2] );
      uch=decode_symbol( Model3 );
      if ( uch==Order0.No_of_chars-1 ) // ESC shows up
      {
        ArModel Model2=Order0.GetSubModel2( Prefix[1],Prefix[2] );
        uch=decode_symbol( Model2 );
        if ( uch==Order0.No_of_chars-1 ) // ESC
        {
          ArModel Model1=Order0.GetSubModel( Prefix[2] );
          uch=decode_symbol( Model1 );
          if ( uch==Order0.No_of_chars-1 ) // ESC
          {
            uch=decode_symbol( Order0 );
            // Updates run from the lowest order up, so each model that escaped learns the symbol,
            // as the encoder taught it.
            Model1.update_model( uch );
          }
          Model2.update_model( uch );
        }
        Model3.update_model( uch );
      }
    }
    Add( uch );
    return uch;
  }
}
