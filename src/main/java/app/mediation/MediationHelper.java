package app.mediation;

import app.billboard2.CoreProvider;
import app.core.CoreComponent;

/**
 * The core component's object provider under the name the Sentry module gives it; its readers
 * take the component from module.
 */
public final class MediationHelper extends CoreProvider {

    public MediationHelper(CoreComponent coreComponent, int kind) {
        super(coreComponent, kind);
    }
}
