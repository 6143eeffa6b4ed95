// Stand-in for the Tencent Cloud SDK's common.Credential (obfuscated c.q.a.c): the secret id and key
// a request is signed with.
package c.q.a;

public class c_2 {
    public final String secretId;
    public final String secretKey;

    public c_2(String secretId, String secretKey) {
        this.secretId = secretId;
        this.secretKey = secretKey;
    }
}
