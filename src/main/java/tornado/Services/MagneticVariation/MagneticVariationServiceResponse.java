/*
 * Wrapper whose single final field carries one MagneticVariationData result to the request
 * listener.
 */
package tornado.Services.MagneticVariation;

public class MagneticVariationServiceResponse {
    private final MagneticVariationData data;

    public MagneticVariationServiceResponse(MagneticVariationData data){
        this.data = data;
    }

    public MagneticVariationData getMagneticVariation(){
        return data;
    }
}
