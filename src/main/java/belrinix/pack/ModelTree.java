/*
 * Builds a tree of context models for PPM coding. Each node is an ArModel with one extra symbol,
 * the escape, at No_of_chars-1. Children are indexed by a context symbol and created only when
 * first asked for. Each new child has the escape registered at once, so a fresh context can still
 * code an escape. The two- and three-level getters walk the same SubModels arrays as GetSubModel,
 * so a given context path always reaches the same shared node.
 */
package belrinix.pack;

/**
 * Multi-model used in PPM
 *
 */
class ModelTree extends ArModel
{
  
  /**
   * Stays null until the first lookup. It then holds one slot for each real symbol, leaving out
   * the escape.
   */
  ModelTree[] SubModels;
  
  ModelTree( int _No_of_chars, int _Max_frequency )
  {
    super( _No_of_chars+1, _Max_frequency );// add ESC
  }

    final ModelTree GetSubModel( int Index )
    {
      if ( SubModels==null)
      {
        SubModels=new ModelTree[No_of_chars-1];
      }
      if ( SubModels[Index]==null )
      {
        // The child is built with No_of_chars-1 because the constructor adds the escape back, so
        // all nodes share one alphabet size.
        SubModels[Index]=new ModelTree(No_of_chars-1,Max_frequency);
        // With the escape at index 1 and count 1, a new context can only emit the escape until it
        // learns symbols.
        SubModels[Index].update_model(No_of_chars-1); // update ESC freq
      }
      return SubModels[Index];
    }

    /**
     * Index1 picks the order-1 node and Index picks its child, so the node reached here is the
     * same one that GetSubModel(Index1) returns.
     */
    final ModelTree GetSubModel2( int Index1, int Index )
    {
      if ( SubModels==null)
      {
        SubModels=new ModelTree[No_of_chars-1];
      }
      if ( SubModels[Index1]==null )
      {
        SubModels[Index1]=new ModelTree(No_of_chars-1,Max_frequency);
        SubModels[Index1].update_model(No_of_chars-1); // update ESC freq
      }
      if ( SubModels[Index1].SubModels==null)
      {
        SubModels[Index1].SubModels=new ModelTree[No_of_chars-1];
      }
      if ( SubModels[Index1].SubModels[Index]==null )
      {
        SubModels[Index1].SubModels[Index]=new ModelTree(No_of_chars-1,Max_frequency);
        SubModels[Index1].SubModels[Index].update_model(No_of_chars-1); // update ESC freq
      }
      return SubModels[Index1].SubModels[Index];
    }

    /**
     * Index2 is the oldest context symbol, and Index is the newest.
     */
    final ModelTree GetSubModel3( int Index2, int Index1, int Index )
    {
      if ( SubModels==null)
      {
        SubModels=new ModelTree[No_of_chars-1];
      }
      if ( SubModels[Index2]==null )
      {
        SubModels[Index2]=new ModelTree(No_of_chars-1,Max_frequency);
        SubModels[Index2].update_model(No_of_chars-1); // update ESC freq
      }
      if ( SubModels[Index2].SubModels==null)
      {
        SubModels[Index2].SubModels=new ModelTree[No_of_chars-1];
      }
      if ( SubModels[Index2].SubModels[Index1]==null )
      {
        SubModels[Index2].SubModels[Index1]=new ModelTree(No_of_chars-1,Max_frequency);
        SubModels[Index2].SubModels[Index1].update_model(No_of_chars-1); // update ESC freq
      }
      if ( SubModels[Index2].SubModels[Index1].SubModels==null)
      {
        SubModels[Index2].SubModels[Index1].SubModels=new ModelTree[No_of_chars-1];
      }
      if ( SubModels[Index2].SubModels[Index1].SubModels[Index]==null )
      {
        SubModels[Index2].SubModels[Index1].SubModels[Index]=new ModelTree(No_of_chars-1,Max_frequency);
        SubModels[Index2].SubModels[Index1].SubModels[Index].update_model(No_of_chars-1); // update ESC freq
      }
      return SubModels[Index2].SubModels[Index1].SubModels[Index];
    }

}
