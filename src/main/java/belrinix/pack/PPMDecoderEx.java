/*
 * Decodes order-2 PPM symbols. The caller supplies the two context symbols, so the contexts it
 * passes decide which statistics are used and updated. Decoding tries the pair context, then the
 * single context, and then an order-0 model that starts with only the escape. A final fallback
 * model holds every symbol from the start. Each model that decoded an escape then learns the real
 * symbol.
 */
package belrinix.pack;

import java.io.IOException;
import java.io.InputStream;

/**
 * Order-2 PPM decoder with an order -1 fallback model
 */
public class PPMDecoderEx extends ArDecoder {

    private final ModelTree Order0;
    private final ArModel OrderMinus1;

    public PPMDecoderEx( int number_of_chars, int max_frequency, InputStream _Stream ) throws IOException
    {
        super( _Stream );
        Order0=new ModelTree(number_of_chars,max_frequency);
        // Registers only the escape, so each symbol first reaches order 0 through the fallback
        // model.
        Order0.update_model(number_of_chars); // register ESC
        OrderMinus1=new ArModel(number_of_chars + 1, max_frequency);
        // Sized one larger to match ModelTree's alphabet. SetDummy then gives every value,
        // including the escape value, a count of 1.
        OrderMinus1.SetDummy();
    }

    /**
     * context1 picks the order-1 node, which is the same node that GetSubModel(context1) returns.
     */
    public final int Get(int context1, int context2) throws IOException
    {
        ArModel Model2;
        int uch;
        Model2=Order0.GetSubModel2(context1, context2);
        uch=decode_symbol( Model2 );
        if ( uch==Order0.No_of_chars-1 ) // ESC shows up
        {
            ArModel Model1=Order0.GetSubModel( context1 );
            uch=decode_symbol(Model1);
            if ( uch==Order0.No_of_chars-1 ) // ESC
            {
                uch = decode_symbol( Order0 );
                if ( uch==Order0.No_of_chars-1 ) // ESC
                {
                    uch = decode_symbol( OrderMinus1 );
                    Order0.update_model( uch );
                }
                Model1.update_model(uch);
            }
            Model2.update_model( uch );
        }
        return uch;
    }
}
