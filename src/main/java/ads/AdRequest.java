package ads;

/**
 * A request for an ad, built by the ad service and handed on to its delegate.
 */
public interface AdRequest {
}
