package de.calrorix.merchant.modules.appointments;

import dagger.Module;

// Declares no bindings of its own.
@Module(includes = {AppointmentCreateModule.Declarations.class})
public class AppointmentCreateModule {

    @Module
    public interface Declarations {
    }
}
