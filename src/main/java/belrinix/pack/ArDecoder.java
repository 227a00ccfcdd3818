/*
 * Decodes a stream of symbols written by the matching range encoder, using an adaptive frequency
 * model to turn 32-bit code values back into symbols. The constructor reads four bytes to fill the
 * code register, and each decode_symbol call then narrows the low/range interval exactly as the
 * encoder did, pulling in one byte each time the encoder emitted one. After each symbol it updates
 * the model, so encoder and decoder must present the same models in the same order.
 */
package belrinix.pack;

import java.io.IOException;
import java.io.InputStream;

/**
 * Arithmetic Decoder for symbols
 *
 */
public class ArDecoder
{
  private final long RTOP=1L<<24L;
  private final long LBOT=1L<<4L;
  private final long RBOT=1L<<16L;
  private final InputStream Stream;
  private long m_Low;
  private long m_Range;
  private long m_Code;
  
  public ArDecoder( InputStream _Stream ) throws IOException
  {
    Stream=_Stream;
    m_Low=0;
    m_Range=0xffffffffL;
    m_Code=0;
    // Fills the 32-bit code register with the first four stream bytes, most significant byte
    // first.
    for ( int i=0;i<4;i++ )
      m_Code=( m_Code << 8 ) | Stream.read();
  }
  
  public final int decode_symbol( ArModel ArDecoderModel ) throws IOException
  {
    int symbol;
    long value;
    // decode next value;
    m_Range/=ArDecoderModel.cum_freq[0];
    value=(m_Code-m_Low)/m_Range; // unsigned 32 bits arithmetics
    // cum_freq falls as the index rises, and index i owns values from cum_freq[i] up to
    // cum_freq[i-1], so the scan stops at the first index whose cum_freq is at or below value.
    // With freq 3 and 1 at indices 1 and 2, cum_freq is 4,1,0: value 0 gives index 2, and value 2
    // gives index 1.
    for ( symbol=1;
          value<ArDecoderModel.cum_freq[symbol];
          symbol++ )
      ;
    m_Low+=ArDecoderModel.cum_freq[symbol]*m_Range;
    m_Range*=ArDecoderModel.freq[symbol];
    for ( ;; )
    {
      // When low and low+range agree in the top byte, that byte is settled, so one byte shifts out
      // and a new code byte shifts in.
      if ( ( m_Low^(m_Low+m_Range) )<RTOP )
      {
        m_Code=( ( m_Code<<8 )&0xffffffffL )|Stream.read();
        m_Range=( m_Range<<8 )&0xffffffffL;
        m_Low=( m_Low<<8 )&0xffffffffL;
      }
      else if ( m_Range>=RBOT )
        break;
      else
      {
        m_Code=( ( m_Code<<8 )&0xffffffffL )|Stream.read();
        // If the range drops below 2^16 before the top byte settles, it is cut to end at the next
        // 2^16 boundary above low, mirroring the encoder's step.
        m_Range=(  ( (int)-m_Low )&(RBOT-1) )<<8 & 0xffffffffL;
        m_Low=( m_Low<<8 )&0xffffffffL;
      }
    }
    symbol=ArDecoderModel.index_to_char[symbol];
    ArDecoderModel.update_model( symbol );
    return symbol;
  }
}
