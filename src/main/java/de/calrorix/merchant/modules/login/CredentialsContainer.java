/*
 * Holds one login attempt: the email and password, the request object filled with them when it is
 * built, and the two responses that the view model stores once both authentication calls have
 * returned.
 */
package de.calrorix.merchant.modules.login;

import com.brivotra.api.domain.Token;
import com.brivotra.api.v0.domain.request.AuthenticationRequest;
import com.brivotra.api.v0.domain.response.AuthenticationResponse;

import retrofit2.Response;

class CredentialsContainer
{
    String email;
    String password;
    AuthenticationRequest request = new AuthenticationRequest();
    public Response<AuthenticationResponse> legacyResponseBody;
    public Response<Token> responseBody;

    public CredentialsContainer(String email, String password)
    {
        this.email = email;
        this.password = password;

        request.setEmail(email);
        request.setPassword(password);
    }
}
