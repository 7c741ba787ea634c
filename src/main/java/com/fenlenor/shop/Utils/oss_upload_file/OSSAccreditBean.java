/*
 * Holds the temporary OSS credentials and upload target returned by the accredit endpoint. Gson
 * fills it by field name from the cached JSON, so each field must keep its exact snake_case key
 * name; keys absent from the JSON leave their field null.
 */
package com.fenlenor.shop.Utils.oss_upload_file;

public class OSSAccreditBean {

        /**
         * Together with the secret and the security token, passed to OSSStsTokenCredentialProvider
         * to sign requests.
         */
        private String access_key_id;
        private String access_key_secret;
        private String security_token;
        /**
         * Handed to the OSSClientUtil listener together with the built client.
         */
        private String bucket;
        private String expiration;
        private String oss_domain;
        /**
         * Service address the OSSClient is constructed with.
         */
        private String endpoint;

        public String getAccess_key_id() {
            return access_key_id;
        }

        public void setAccess_key_id(String access_key_id) {
            this.access_key_id = access_key_id;
        }

        public String getAccess_key_secret() {
            return access_key_secret;
        }

        public void setAccess_key_secret(String access_key_secret) {
            this.access_key_secret = access_key_secret;
        }

        public String getSecurity_token() {
            return security_token;
        }

        public void setSecurity_token(String security_token) {
            this.security_token = security_token;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getOss_domain() {
            return oss_domain;
        }

        public void setOss_domain(String oss_domain) {
            this.oss_domain = oss_domain;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

}
