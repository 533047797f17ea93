package delegates;

/**
 * Told the outcome of an initialisation or a load, handed in by the ad service.
 */
public interface ResultListener {
}
