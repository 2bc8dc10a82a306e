package de.calrorix.merchant.modules.openAppointments;

import dagger.Module;

/**
 * Dagger module for the open appointments subcomponent.
 *
 */
@Module(includes = { OpenAppointmentsModule.Declarations.class })
public class OpenAppointmentsModule {
    // Holds abstract binding declarations for this module; it declares none, and the outer module
    // includes it.
    @Module
    public interface Declarations {
    }

}
