/*
 * Keeps the given uc.a_2 in a final field and declares no methods itself.
 */
package app.coroutines;

public final class ProviderHolder implements AskedInsertAdapter {
    public final uc.a_2 provider;

    public ProviderHolder(uc.a_2 provider) {
        this.provider = provider;
    }
}
