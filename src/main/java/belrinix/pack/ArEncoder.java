/*
 * Range-encodes symbols through an adaptive model into an output stream. Each encode_symbol call
 * narrows the 32-bit low/range interval to the symbol's slice, writes settled top bytes, and then
 * updates the model. EndEncoding must be called last to write the rest of low.
 */
package belrinix.pack;

import java.io.IOException;
import java.io.OutputStream;

public class ArEncoder
{
  private final long RTOP=1L<<24L;
  private final long LBOT=1L<<4L;
  private final long RBOT=1L<<16L;
  private final OutputStream Stream;
  private long m_Low;
  private long m_Range;
  
  public ArEncoder( OutputStream _Stream )
  {
    Stream=_Stream;
    m_Low=0;
    m_Range=0xffffffffL;
  }

  public final void encode_symbol( int symbol, ArModel ArEncoderModel ) throws IOException
  {
    // The model stores symbols by frequency-ordered index, so the index, not the symbol, picks the
    // interval.
    int uch=ArEncoderModel.char_to_index[symbol];
    m_Range/=ArEncoderModel.cum_freq[0];
    m_Low+=ArEncoderModel.cum_freq[uch]*m_Range;
    m_Range*=ArEncoderModel.freq[uch];
    for ( ;; )
    {
      if ( ( m_Low^(m_Low+m_Range) )<RTOP )
      { // XOR
        Stream.write( (int)(m_Low>>>24) );
        m_Range<<=8;
        m_Low<<=8;
      }
      else if ( m_Range<RBOT )
      {
        Stream.write( (int)(m_Low>>>24) );
        // This is the same cut to the next 2^16 boundary that the decoder makes, so both sides
        // keep equal intervals.
        m_Range=(  ( (int)-m_Low )&(RBOT-1) )<<8;
        m_Low<<=8;
      }
      else
        break;
    }
    ArEncoderModel.update_model(symbol);
  }

  /**
   * Writes the four bytes of low, most significant first, so the decoder can read its final code
   * values.
   */
  public final void EndEncoding() throws IOException
  {
    for ( int i=24;i>=0;i-=8 )
      Stream.write( (int)(m_Low >> i ) );
    Stream.flush();
  }
}
