/*
 * Decodes a width-by-height grid of bytes from a stream in row-major order, predicting each byte
 * with a PPMDecoderEx model from its left and upper neighbours; decode reports success and getData
 * exposes the filled buffer.
 */
package belrinix.pack;

import java.io.InputStream;

public class CBelrinixPictDecoder implements IPictDecoder {
    private byte[] data;

    public CBelrinixPictDecoder() {
        data = null;
    }

    @Override
    public boolean decode(InputStream is, int height, int width){
        data = new byte[width * height];
        // A zero width or height makes the first write in read fail, so decode returns false.
        return read(height, width, data, is) != null;
    }

    public byte[] getData() {
        return data;
    }

    private byte[] read(int height, int width, byte[] _Data, InputStream inStream)
    {

        try{
            PPMDecoderEx Model=new PPMDecoderEx( 256,0x1FF,inStream );
            int uch;
            int k=0,j;

            _Data[k]=(byte)Model.Get( 0, 0 );
            k++;
            for ( j=1;j!=width;j++,k++ )
                _Data[k]=(byte)Model.Get(_Data[k-1]&0xff,0);

            for ( int i=1;i!=height;i++ )
            {
                _Data[k]=(byte)Model.Get(0,_Data[k-width]&0xff);
                k++;
                for ( j=1;j!=width;j++,k++ )
                {
                    // Context is the left and upper byte, masked to 0..255; with width 3, index 4
                    // uses indexes 3 and 1.
                    uch=Model.Get(_Data[k-1]&0xff,_Data[k-width]&0xff );
                    _Data[k]=(byte)uch;
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        return _Data;
    }
}
