/*
 * Keeps adaptive symbol counts for the range coder. Symbols get indices from 1 upward in order of
 * first appearance, and an index of 0 means the symbol is unseen. Indices stay sorted by
 * nonincreasing frequency. cum_freq[i] holds the sum of freq over all higher indices, so
 * cum_freq[0] is the total. update_model moves a symbol ahead of equal-count neighbours before
 * incrementing it. It halves all counts once the total reaches Max_frequency.
 */
package belrinix.pack;

/**
 * Simple ArithmeticModel
 *
 */
public class ArModel
{
  public final int No_of_chars;
  public final int Max_frequency;
  /**
   * Indexed by symbol, so valid symbols run from 0 to No_of_chars-1.
   */
  final int[] char_to_index;
  final int[] freq;
  final int[] index_to_char;
  final int[] cum_freq;
  /**
   * The next free index. It starts at 1 because index 0 is kept to mean absent.
   */
  int DiffSymbols;
  
  public final boolean HasChar( int ch )
  {
    return char_to_index[ch]!=0;
  }

  public ArModel( int _No_of_chars, int _Max_frequency )
  {
    No_of_chars=_No_of_chars;
    Max_frequency=_Max_frequency;
    char_to_index=new int[No_of_chars];
    freq=new int[No_of_chars+1];
    index_to_char=new int[No_of_chars+1];
    cum_freq=new int[No_of_chars+1];
    DiffSymbols=1;
    for ( int i=0;i<No_of_chars;i++ )
    {
      char_to_index[i]=0;
      freq[i+1]=0;
      cum_freq[i+1]=0;
      index_to_char[i+1]=No_of_chars;
    }
    cum_freq[0]=0;
    freq[0]=0;
    index_to_char[0]=0;
  }
  
  /**
   * Gives every symbol count 1 so that any symbol can be coded at once.
   */
  public final void SetDummy( )
  {
    for ( int i=0;i<No_of_chars;i++ )
      update_model( i );
  }
  /**
   * Model update + frequency rescale
   *
   * @param symbol
   */
  public final void update_model( int symbol )
  {
    int cum,i;
    // Halving rounds up, so every seen symbol keeps a count of at least 1. For example, 5 becomes
    // 3 and 1 stays 1. Rebuilding cum_freq from the highest index downward restores the suffix
    // sums.
    if ( cum_freq[0]==Max_frequency )
    {
      cum=0;
      for ( i=DiffSymbols-1;i!=0;i-- )
      {
        freq[i]=( freq[i]+1 )/2;
        cum_freq[i]=cum;
        cum+=freq[i];
      }
      cum_freq[0]=cum;
    }
    i=char_to_index[symbol];
    if ( i==0 )
    {
      // A new symbol goes at the end with count 0 and is raised to 1 below. The counts stay in
      // order because every seen symbol has at least 1.
      i=DiffSymbols;
      char_to_index[symbol]=i;
      index_to_char[i]=symbol;
      freq[i]=0;
      cum_freq[i]=0;
      DiffSymbols++;
    }
    else
    {
      // Walks to the first index in the run of equal counts. With counts 4,2,2,2 and the symbol at
      // index 4, i stops at 2. The swap and the increment then give 4,3,2,2, which keeps the
      // order. freq[0] is 0, so the walk stops at index 1.
      while ( freq[i]==freq[i-1] )
        i--;
      if ( i<(int)char_to_index[symbol] )
      {
        final int _uch=index_to_char[i];
        final int _uch2=index_to_char[(int)char_to_index[symbol]];
        index_to_char[i]=_uch2;
        index_to_char[(int)char_to_index[symbol]]=_uch;
        char_to_index[_uch]=char_to_index[symbol];
        char_to_index[_uch2]=i;
      }
    }
    freq[i]++;
    i--;
    // Every lower index's suffix sum includes this symbol, down to the total at index 0.
    while ( i>=0 )
    {
      cum_freq[i]++;
      i--;
    }
  }
}
