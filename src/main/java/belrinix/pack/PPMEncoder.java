/*
 * Encodes symbols with order-3 PPM. This mirrors PPMDecoder step for step. The first three symbols
 * go straight to the order-0 model. After that, Put tries the contexts of the last three, two and
 * one symbols in turn, and ends at order 0. Add shifts each symbol into the context only after it
 * is coded, so the decoder can rebuild the same context.
 */
package belrinix.pack;

import java.io.IOException;
import java.io.OutputStream;

public class PPMEncoder extends ArEncoder
{

    private int[] Prefix=new int[3];
    private int Total=0;
    private ModelTree Order0;

    public PPMEncoder( int number_of_chars, int max_frequency, OutputStream _Stream)
    {
        super( _Stream );
        Order0=new ModelTree(number_of_chars, max_frequency);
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

    /**
     * Emits the escape and teaches the model ch, then returns false so the caller tries a shorter
     * context. Otherwise it codes ch, which also updates the model.
     */
    private final boolean TryPut(int ch, ArModel Model) throws IOException
    {
        if (!Model.HasChar(ch) ) // no char found
        {
            encode_symbol( (Order0.No_of_chars-1),Model );
            Model.update_model( ch );
            return false;
        }
        else
        {
            encode_symbol( ch,Model );
            return true;
        }
    }

    public final void Put( int ch ) throws IOException
    {
        ArModel Model=null;
        if ( Total<3 )
        {// first symbols
            encode_symbol( ch,Order0 );
        }
        else
        {
            Model=Order0.GetSubModel3( Prefix[0],Prefix[1],Prefix[2] );
            if ( !TryPut(ch,Model) )
            {
                Model=Order0.GetSubModel2( Prefix[1],Prefix[2] );
                if (!TryPut(ch,Model) )
                {
                    Model=Order0.GetSubModel( Prefix[2] );
                    if (!TryPut(ch,Model) )
                    {//default - Order0
                        // SetDummy gave the order-0 model every symbol, so the chain ends here
                        // without another escape.
                        encode_symbol( ch,Order0 );
                    }
                }
            }
        }
        Add( ch );
    }

}
